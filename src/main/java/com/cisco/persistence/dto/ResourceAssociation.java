package com.cisco.persistence.dto;

import com.cisco.persistence.entities.ResourceEntityPK;
import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Entity representing an ResourceAssociation object.
 *
 */
@Entity
public class ResourceAssociation implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    // Custom field separator for strings representing lists of Skills and Teams
    private static final String SKILL_SEPARATOR = ";";
    /**
     * Skill and team strings share the same two-level format. Entries are separated by ";" and
     * fields within an entry by ",". Both separators go through String.split, so they are read as
     * regular expressions.
     */
    private static final String TEAM_SEPARATOR = ";";
    private static final String SKILL_FIELD_SEPARATOR = ",";
    private static final String TEAM_FIELD_SEPARATOR = ",";
    /**
     * A skill entry must have exactly id, name and competence level. A team entry must have
     * exactly id and name.
     */
    private static final int SKILL_FIELDS_LENGTH = 3;
    private static final int TEAM_FIELDS_LENGTH = 2;

    /**
     * The composite primary key for Resource entity.
     */
    @EmbeddedId
    protected ResourceEntityPK resourceEntityPK;

    /**
     * The resource's login id.
     */
    @Column(name = "resourceloginid", nullable = false)
    private String userID;

    /**
     * The field containing information about the resource's name.
     */
    @Column(name = "resourcename", nullable = false)
    private String name;

    /**
     * The group ID for this resource.
     */
    @Column(name = "resourcegroupid")
    private Integer groupID;

    /**
     * The type for this resource.
     */
    @Column(name = "resourcetype", nullable = false)
    private short rsrcType;

    /**
     * A flag indicating whether this resource association is active.
     */
    @Column(name = "active", nullable = false)
    private boolean active;

    /**
     * A flag indicating whether this resource is auto-available.
     */
    @Column(name = "autoavail", nullable = false)
    private boolean autoavail;

    /**
     * The extension field for this resource.
     */
    @Column(name = "extension", nullable = false)
    private String extension;

    /**
     * The order in resource group for this resource.
     */
    @Column(name = "orderinrg")
    private Integer orderinrg;

    /**
     * The resource-skill mapping ID representing all skills belonging to this resource.
     */
    @Column(name = "resourceskillmapid", nullable = false)
    private int rsrcSkillMapID;

    /**
     * The ID of the team to which this resource is assigned.
     */
    @Column(name = "assignedteamid", nullable = false)
    private int assignTeamID;

    /**
     * The resource's first name.
     */
    @Column(name = "resourcefirstname", nullable = false)
    private String rsrcFirstName;

    /**
     * The resource's last name.
     */
    @Column(name = "resourcelastname", nullable = false)
    private String rsrcLastName;

    /**
     * The resource's alias.
     */
    @Column(name = "resourcealias", nullable = true)
    private String rsrcAlias;

    /**
     * The name of the team to which this resource is assigned.
     */
    @Column(name = "teamname", nullable = false)
    private String assignedTeamName;

    /**
     * A list of skills associated with this resource.
     */
    @Column(name = "skilllist", nullable = true)
    private String skills;
    
    /**
     * List of teams this resource is a primary supervisor of.
     */
    @Column(name = "primaryteamlist", nullable = true)
    private String primaryTeams;

    /**
     * List of teams this resource is a secondary supervisor of.
     */
    @Column(name = "secondaryteamlist", nullable = true)
    private String secondaryTeams;

    /**
     * The name of the resource group to which this resource belongs.
     */
    @Column(name = "resourcegroupname", nullable = true)
    private String groupName;

    /**
     * List of skills associated with this resource, transient field
     */
    @Transient
    private transient List<Skill> skillList;
    
    /**
     * List of teams this resource is a primary supervisor of, transient field
     */
    @Transient
    private transient List<Team> primaryTeamList;

    /**
     * List of teams this resource is a secondary supervisor of, transient field
     */
    @Transient
    private transient List<Team> secondaryTeamList;
    
    /**
     * The date when the resource was inactivated.
     */
    @Column(name = "dateinactive")
    private Calendar inactiveDate;

    /**
     * Returns the resource entity primary key.
     * 
     * @return The resource entity primary key
     */
    public ResourceEntityPK getResourceEntityPK()
    {
        return resourceEntityPK;
    }

    /**
     * Sets the resource entity primary key.
     * 
     * @param resourceEntityPK
     */
    public void setResourceEntityPK(ResourceEntityPK resourceEntityPK)
    {
        this.resourceEntityPK = resourceEntityPK;
    }

    /**
     * Returns the resource's userID
     * 
     * @return The resource's user ID
     */
    public String getUserID()
    {
        return userID;
    }

    /**
     * Sets the resource's user ID
     * 
     * @param userID
     *            The resource's user ID
     */
    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    /**
     * Returns the resource's name
     * 
     * @return The resource's name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the resource's name
     * 
     * @param name
     *            The resource's name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Get the resource's group ID.
     * 
     * @return The resource's group ID.
     */
    public Integer getGroupID()
    {
        return groupID;
    }

    /**
     * Set the resource's group ID.
     * 
     * @param groupID
     *            The resource's group ID.
     */
    public void setGroupID(Integer groupID)
    {
        this.groupID = groupID;
    }

    /**
     * Returns the resource's type.
     * 
     * @return The resource's type.
     */
    public short getRsrcType()
    {
        return rsrcType;
    }

    /**
     * Set the resource's type.
     * 
     * @param rsrcType
     *            The resource's type.
     */
    public void setRsrcType(short rsrcType)
    {
        this.rsrcType = rsrcType;
    }

    /**
     * Returns a flag indicating if this resource is active.
     * 
     * @return Whether this resource is active or not.
     */
    public boolean isActive()
    {
        return active;
    }

    /**
     * Whether this resource is active or not.
     * 
     * @param active
     *            Whether this resource is active or not.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Whether this resource is auto-available or not.
     * 
     * @return Whether this resource is auto-available or not.
     */
    public boolean isAutoavail()
    {
        return autoavail;
    }

    /**
     * Whether this resource is auto-available or not.
     * 
     * @param autoavail
     *            Whether this resource is auto-available or not.
     */
    public void setAutoavail(boolean autoavail)
    {
        this.autoavail = autoavail;
    }

    /**
     * Returns the extension associated with this resource.
     * 
     * @return The extension associated with this resource.
     */
    public String getExtension()
    {
        return extension;
    }

    /**
     * Sets the extension associated with this resource.
     * 
     * @param extension
     *            The extension associated with this resource.
     */
    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    /**
     * The order in resource group for this resource.
     * 
     * @return The order in resource group for this resource.
     */
    public Integer getOrderinrg()
    {
        return orderinrg;
    }

    /**
     * Sets the order in resource group for this resource.
     * 
     * @param orderinrg
     *            Resource's order in resource group.
     */
    public void setOrderinrg(Integer orderinrg)
    {
        this.orderinrg = orderinrg;
    }

    /**
     * Returns the resource/skill mapping id for this resource.
     * 
     * @return The resource/skill mapping id for this resource.
     */
    public int getRsrcSkillMapID()
    {
        return rsrcSkillMapID;
    }

    /**
     * Sets the resource/skill mapping id for this resource.
     * 
     * @param rsrcSkillMapID
     *            The resource/skill mapping id for this resource.
     */
    public void setRsrcSkillMapID(int rsrcSkillMapID)
    {
        this.rsrcSkillMapID = rsrcSkillMapID;
    }

    /**
     * Returns the team id to which this resource is assigned.
     * 
     * @return The team id to which this resource is assigned.
     */
    public int getAssignTeamID()
    {
        return assignTeamID;
    }

    /**
     * Sets the team id to which this resource is assigned.
     * 
     * @param assignTeamID
     *            The team id to which this resource is assigned.
     */
    public void setAssignTeamID(int assignTeamID)
    {
        this.assignTeamID = assignTeamID;
    }

    /**
     * Returns the resource's first name.
     * 
     * @return The resource's first name.
     */
    public String getRsrcFirstName()
    {
        return rsrcFirstName;
    }

    /**
     * Sets the resource's first name.
     * 
     * @param rsrcFirstName
     *            The resource's first name.
     */
    public void setRsrcFirstName(String rsrcFirstName)
    {
        this.rsrcFirstName = rsrcFirstName;
    }

    /**
     * Returns the resource's last name.
     * 
     * @return The resource's last name.
     */
    public String getRsrcLastName()
    {
        return rsrcLastName;
    }

    /**
     * Sets the resource's last name.
     * 
     * @param rsrcLastName
     *            The resource's last name.
     */
    public void setRsrcLastName(String rsrcLastName)
    {
        this.rsrcLastName = rsrcLastName;
    }

    /**
     * Returns the resource's alias.
     * 
     * @return The resource's alias.
     */
    public String getRsrcAlias()
    {
        return rsrcAlias;
    }

    /**
     * Sets the resource's alias.
     * 
     * @param rsrcAlias
     *            The resource's alias.
     */
    public void setRsrcAlias(String rsrcAlias)
    {
        this.rsrcAlias = rsrcAlias;
    }

    /**
     * Get the name of the team to which this resource is assigned.
     * 
     * @return The name of the team to which this resource is assigned.
     */
    public String getAssignedTeamName()
    {
        return assignedTeamName;
    }

    /**
     * Sets the name of the team to which this resource is assigned.
     * 
     * @param assignedTeamName
     *            The name of the team to which this resource is assigned.
     */
    public void setAssignedTeamName(String assignedTeamName)
    {
        this.assignedTeamName = assignedTeamName;
    }

    /**
     * The skill list associated with this resource.
     * 
     * @return The skill list associated with this resource.
     */
    public String getSkills()
    {
        return skills;
    }

    /**
     * Set the skill list for this resource.
     * 
     * @param skills
     *            The skill list associated with this resource.
     */
    public void setSkills(String skills)
    {
        this.skills = skills;
    }

    /**
     * Get the list of teams this resource is a primary supervisor of.
     * 
     * @return The list of teams this resource is a primary supervisor of.
     */
    public String getPrimaryTeams()
    {
        return primaryTeams;
    }

    /**
     * Set the list of teams this resource is a primary supervisor of.
     * 
     * @param primaryTeams
     *          The list of teams this resource is a primary supervisor of.
     */
     public void setPrimaryTeams(String primaryTeams)
    {
        this.primaryTeams = primaryTeams;
    }

    /**
     * Get the list of teams this resource is a secondary supervisor of.
     * 
     * @return The list of teams this resource is a secondary supervisor of.
     */
    public String getSecondaryTeams()
    {
        return secondaryTeams;
    }

    /**
     * Set the list of teams this resource is a secondary supervisor of.
     * 
     * @param secondaryTeams
     *            The list of teams this resource is a secondary supervisor of.
     */
    public void setSecondaryTeams(String secondaryTeams)
    {
        this.secondaryTeams = secondaryTeams;
    }

    /**
     * The name of the resource group to which this resource belongs.
     * 
     * @return The name of the resource group.
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * Sets the name of the resource group to which this resource belongs.
     * 
     * @param groupName
     *            The name of the resource group.
     */
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    /**
     * Get the date this resource was inactivated.
     *
     * @return The date this resource was inactivated.
     */
    @Temporal(TemporalType.TIMESTAMP)
    public Date getInactiveDate()
    {
        // Stores the converted calendar back into the field, so reading the date also rewrites it.
        // A null converted calendar makes this return null.
        inactiveDate = Util.convertToGMTCalendar(inactiveDate);
        return inactiveDate != null ? inactiveDate.getTime() : null;
    }

    /**
     * Sets the inactive date for this resource.
     *
     * @param inactiveDate
     *               The inactive date for this resource. Auto adjust to GMT.
     */
    public void setInactiveDate(Date inactiveDate)
    {
        // The field keeps only the calendar returned by Util.convertToGMTCalendar, not the Date
        // passed in.
        this.inactiveDate = Util.convertToGMTCalendar(inactiveDate);
    }

    /**
     * Return a Skill List transient object with the resource's skills.
     * 
     * @return The skillList object if already retrieved from the database or
     *         an empty List if no skills are defined for this resource.
     */
    public List<Skill> getSkillInfo() {
        // Built once from the skills string, on the first call or the first call after
        // deserialization. A later setSkills does not rebuild this list, and callers get the
        // cached list itself, so changes they make to it persist here.
        if (null == skillList) {
            skillList = transformSkills(this.getSkills());
        }
        return skillList;
    }

    /**
     * Return a Team List transient object with the teams which this
     * resource is a primary supervisor of.
     * 
     * @return The primaryTeamList object if already retrieved from the
     *         database or an empty List if no teams are defined for this
     *         resource.
     */
    public List<Team> getPrimaryManagedTeams() {
        // Cached like getSkillInfo. A later setPrimaryTeams leaves this list unchanged.
        if (null == primaryTeamList) {
            primaryTeamList = transformTeams(this.getPrimaryTeams());
        }
        return primaryTeamList;
    }

    /**
     * Return a Team List transient object with the teams which this
     * resource is a secondary supervisor of.
     * 
     * @return The secondaryTeamList object if already retrieved from the
     *         database or an empty List if no teams are defined for this
     *         resource.
     */
    public List<Team> getSecondaryManagedTeams() {
        // Cached like getSkillInfo. A later setSecondaryTeams leaves this list unchanged.
        if (null == secondaryTeamList) {
            secondaryTeamList = transformTeams(this.getSecondaryTeams());
        }
        return secondaryTeamList;
    }

    /**
     * Transform the list of skills from string format to List of Skills.
     * 
     * @param skills
     *            The list of skills in string format.
     * @return A List of Skill objects.
     */
    private List<Skill> transformSkills(String skills) {
        List<Skill> skillList = new ArrayList<Skill>();

        // Null or empty input yields an empty, never null, list.
        if (skills != null && !skills.equals("")) {
            // For example, "5,Sales,7;9,Billing,3" splits into "5,Sales,7" and "9,Billing,3",
            // giving two skills: id 5 at level 7 and id 9 at level 3. Trailing empty entries are
            // dropped by split.
            String[] skillsArray = skills.split(SKILL_SEPARATOR);

            for (String skill : skillsArray) {
                String[] skillFields = skill.split(SKILL_FIELD_SEPARATOR);

                // Entries without exactly three fields are skipped silently. Examples are an empty
                // entry from ";;" or a name containing a comma, which yields four fields.
                if (skillFields.length == SKILL_FIELDS_LENGTH) {
                    Skill skillObject = new Skill();
                    // A non-numeric id or level throws NumberFormatException, and the whole call
                    // fails rather than skipping that entry.
                    skillObject.setId(Integer.parseInt(skillFields[0]));
                    skillObject.setName(skillFields[1]);
                    skillObject.setCompetencelevel(Integer.parseInt(skillFields[2]));

                    skillList.add(skillObject);
                }
            }
        }
        return skillList;
    }

    /**
     * Transform the list of teams from string format to List of Teams.
     * 
     * @param teams
     *            The list of teams in string format.
     * 
     * @return A List of Team objects.
     */
    private static List<Team> transformTeams(String teams) {
        List<Team> teamList = new ArrayList<Team>();

        // Null or empty input yields an empty list. This method is static and reads no instance
        // state.
        if (teams != null && !teams.equals("")) {
            // For example, "3,North;4,South" gives two teams, ids 3 and 4.
            String[] teamArray = teams.split(TEAM_SEPARATOR);

            for (String teamObject : teamArray) {
                String[] teamFields = teamObject.split(TEAM_FIELD_SEPARATOR);

                // Entries without exactly id and name are skipped silently. A team name containing
                // a comma is therefore dropped.
                if (teamFields.length == TEAM_FIELDS_LENGTH) {
                    Team team = new Team();
                    // A non-numeric id throws NumberFormatException out of the getter.
                    team.setId(Integer.parseInt(teamFields[0]));
                    team.setName(teamFields[1]);

                    teamList.add(team);
                }
            }
        }
        return teamList;
    }

    /**
     * Deserializes the object with the default mechanism.
     */
    private void readObject(ObjectInputStream in) throws IOException,
    ClassNotFoundException
    {
        // Transient lists come back null, so the getters rebuild them from the persisted strings
        // on first use.
        in.defaultReadObject();
    }


    /**
     * Returns the hashcode value for this ResourceAssociation
     * 
     * @return The hashcode value for this ResourceAssociation.
     */
    @Override
    public int hashCode()
    {
        int hash = 0;
        // Only the primary key feeds the hash, matching equals. Every instance with a null key
        // hashes to 0.
        hash += (resourceEntityPK != null ? resourceEntityPK.hashCode() : 0);
        return hash;
    }

    /**
     * Checks whether this ResourceAssociation is equal to the {@code object}
     * 
     * @return {@code true} if the entities are equal or {@code false} in the
     *         other case.
     */
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof ResourceAssociation))
        {
            return false;
        }
        ResourceAssociation other = (ResourceAssociation) object;
        // Two instances that both have a null key compare equal here. A null argument already
        // returned false at the instanceof check.
        if ((this.resourceEntityPK == null && other.resourceEntityPK != null)
        || (this.resourceEntityPK != null && !this.resourceEntityPK.equals(other.resourceEntityPK)))
        {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Prints only the key, not the other columns.
        return "com.cisco.persistence.dto.ResourceAssociation[resourceEntityPK=" + resourceEntityPK + ']';
    }
}
