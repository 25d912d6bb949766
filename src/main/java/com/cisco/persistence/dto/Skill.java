package com.cisco.persistence.dto;

/**
 * One skill of a resource, as parsed from the skill string of a ResourceAssociation.
 */
public class Skill
{
    private int id;
    private String name;
    private int competencelevel;

    public Skill()
    {
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getCompetencelevel()
    {
        return competencelevel;
    }

    public void setCompetencelevel(int competencelevel)
    {
        this.competencelevel = competencelevel;
    }
}
