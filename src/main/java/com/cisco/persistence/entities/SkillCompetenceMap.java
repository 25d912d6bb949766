/*
 * JPA entity pairing one skill id, its primary key, with a short competence level, exposed through
 * plain accessors and a toString.
 */
package com.cisco.persistence.entities;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class SkillCompetenceMap {
	
	@Id
	int skillid;
	
	short competencelevel;
	
	public int getSkillid() {
		return skillid;
	}
	public void setSkillid(int skillid) {
		this.skillid = skillid;
	}
	public short getCompetencelevel() {
		return competencelevel;
	}
	public void setCompetencelevel(short competencelevel) {
		this.competencelevel = competencelevel;
	}
	
	@Override
	public String toString() {
		return "SkillCompetenceMap [skilId=" + skillid
				+ ", competencelevel=" + competencelevel + "]";
	}
	
	
	
}
