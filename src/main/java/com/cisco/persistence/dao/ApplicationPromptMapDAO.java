/*
 * Maintains the links between applications and prompts. It can replace them, remove them by
 * application or by prompt ids, and list the prompts assigned to an application.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entitywrapper.AssignedPromptsBean;

import java.util.List;
import java.util.Set;

public interface ApplicationPromptMapDAO extends AbstractEntityDAO
{
    public void txUpdate(final String applicationId, final Set<Integer> set, final List<Integer> promptIds);

    public void txDeleteByApplicationName(final String applicationId);

    public void txDeleteByPromptId(final List<Integer> promptIds);

    public List<AssignedPromptsBean> getAssociatedPrompts(final String applicationName);
}
