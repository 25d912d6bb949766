/*
 * Plain holder for a prompt id, a short type code and a prompt path.
 */
package com.cisco.persistence.entitywrapper;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class AssignedPromptsBean{
	private int promptid;
	private short type;
	private String promptFullPath;

	public int getPromptid() {
		return promptid;
	}

	public void setPromptid(int promptid) {
		this.promptid = promptid;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public String getPromptFullPath() {
		return promptFullPath;
	}

	public void setPromptFullPath(String promptFullPath) {
		this.promptFullPath = promptFullPath;
	}
	@Override
	public String toString() {
		// Commons Lang builds the text by reflection, so every field shows up in it, including any
		// added later.
		return ReflectionToStringBuilder.toString(this);
	}
}
