package com.cisco.persistence.dto;

/**
 * One team, as parsed from the team strings of a ResourceAssociation.
 */
public class Team
{
    private int id;
    private String name;

    public Team()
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
}
