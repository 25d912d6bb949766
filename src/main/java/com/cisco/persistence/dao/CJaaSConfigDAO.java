package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CJaaSConfigEntity;

import java.util.List;

/**
 * Both write methods take long positional parameter lists with many neighbouring values of one
 * type. For example, create has four ints and several adjacent strings, so a swapped argument
 * still compiles. Callers must follow the declared order. txCreateDefaultCJaaSConfig makes the
 * default tenant's row at initialization. txUpdateCJaaSConfig changes a tenant's row and returns
 * an int.
 */
public interface CJaaSConfigDAO extends AbstractEntityDAO
{
    /**
     * Reads the values CJaaSConfigEntity
     * 
     * @return list of entities.
     */
    @SuppressWarnings("rawtypes")
    List readAll();

    /**
     * read CJaaSConfigEntity by id
     * 
     * @return CJaaSEntity - row fetched for the input id.
     */
    CJaaSConfigEntity readById(final int id);

    /**
     * Create Default row while initialization
     * 
     * @param default tenant id
     * @param SEC authority flag
     * @param SEC authority URL
     * @param SEC authority port
     * @param secure flag
     * @param user name SEC
     * @param num retries
     * @param client id
     * @param client secret
     * @param scope
     * @param authentication service URI
     * @param redirect URI
     * @param logout URI
     * @param num retry
     */
    void txCreateDefaultCJaaSConfig(final int defaultTenantId, final boolean cjaasContactCenterStatus,
            final String cjaasSecUrl, final int cjaasSecPort, final boolean cjaasSecSecure,
            final String cjaasSecUsername, final int cjaasNumberOfRetries, final String cjaasAuthClientId,
            final String cjaasAuthClientSecret, final String cjaasAuthScope, final String cjaasAuthService,
            final String cjaasRedirectUri, final String cjaasLogoutUri, final int cjaasMaxTokenRetries);

    /**
     * Update CJaaS config table when option selected on UI or configuration
     * is migrated to new version.
     * 
     * @param tenant id
     * @param CJaaS status
     * @param CJaaS sec URL
     * @param CJaaS sec port
     * @param user tenant id
     * @param secure flag
     * @param retires count
     * @param client id
     * @param client secret
     * @param scope
     * @param authentication service URI
     * @param redirect URI
     * @param logout URI
     * @param token retries
     * @return int for acknowledgment.
     */
    int txUpdateCJaaSConfig(final int tenantId, final boolean cjaasStatus, final String cjaasSecurityUrl,
            final int cjaasSecPort, final String userTenantId, final boolean cjaasSecuritySecure,
            final int cjaasRetries, final String cjaasAuthClientId, final String cjaasAuthClientSecret,
            final String cjaasAuthScope, final String cjaasAuthService, final String cjaasRedirectUri,
            final String cjaasLogoutUri, final int cjasTokenRetries);
}
