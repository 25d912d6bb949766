/*
 * Maps one agent state interval as a plain JPA entity with no custom serialization: start and end
 * time, state, reason code, wrap-up text and agent id. It has no @Table, so the table name follows
 * the JPA default taken from the entity name. Values come in through the all-field constructor or
 * the setters and go out through the getters, which toString also uses.
 */
package com.cisco.persistence.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Entity which is used to store logs of Agent States.
 **/
@Entity
public class AgentStateLogDetailSnapshotRecord
{
    /**
     * startTime alone is the primary key, so two rows with the same start time share one entity
     * identity whatever their agentID or agentState.
     */
    @Id
    @Column(name = "start_time", nullable = false)
    private long startTime;
    @Column(name = "agent_state", nullable = false)
    private int agentState;
    /**
     * Held as int although the constructor takes a short; the setter accepts the full int range.
     */
    @Column(name = "ReasonCode")
    private int reasonCode;
    @Column(name = "call_wrapupdata")
    private String wrapUpData;
    /**
     * A primitive long cannot hold null, so an end time that was never set reads as 0 on the
     * object.
     */
    @Column(name = "end_time")
    private long endTime;
    /**
     * The agent id is text here, while the detail records above carry it as an int.
     */
    @Column(name = "agent_ID", nullable = false)
    private String agentID;

    public AgentStateLogDetailSnapshotRecord()
    {
    }

    /**
     * Constructor
     * @param startTime
     *            start time of the activity
     * @param agentState
     *            state of the agent
     * @param reasonCode
     *            Reason or Not Ready Code of the agent
     * @param callWrapUpData
     *            WrapUp for the call
     * @param endTime
     *            end time of the activity
     * @param agentID
     *            agent ID
     */
    public AgentStateLogDetailSnapshotRecord(long startTime, int agentState, short reasonCode, String callWrapUpData,
            long endTime, String agentID)
    {
        this.startTime = startTime;
        this.agentState = agentState;
        // The short reason code widens to int with its sign kept, so -1 stays -1.
        this.reasonCode = reasonCode;
        this.wrapUpData = callWrapUpData;
        this.endTime = endTime;
        this.agentID = agentID;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public int getAgentState()
    {
        return agentState;
    }

    public void setAgentState(int agentState)
    {
        this.agentState = agentState;
    }

    public int getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode)
    {
        this.reasonCode = reasonCode;
    }

    public String getWrapUpData()
    {
        return wrapUpData;
    }

    public void setWrapUpData(String wrapUpData)
    {
        this.wrapUpData = wrapUpData;
    }

    public long getEndTime()
    {
        return this.endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public String getAgentID()
    {
        return this.agentID;
    }

    public void setAgentID(String agentID)
    {
        this.agentID = agentID;
    }

    @Override
    public String toString()
    {
        return "ASLDRSS: agentID=" + getAgentID() + ", agentState=" + getAgentState() + ", reasonCode=" + getReasonCode()
                + ", callWrapUpData=" + getWrapUpData() + ", startTime=" + getStartTime() + ", endTime=" + getEndTime();
    }
}
