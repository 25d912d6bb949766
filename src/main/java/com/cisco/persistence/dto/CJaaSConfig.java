/*
 * Holds one settings record (host, port, client secret, optional proxy and several naming fields)
 * as a plain mutable bean. Identity rests only on id and profileId: equals and hashCode read those
 * two fields alone, so records differing in any other field still match in sets and maps. toString
 * masks the secret. Objects come either fully filled from the long constructor or empty and filled
 * by setters.
 */
package com.cisco.persistence.dto;

public class CJaaSConfig {

	private String self;
	private int id;
	private int profileId;
	private boolean enable;
	private String hostname;
	/**
	 * toString never prints this value; it shows "****" when set and null when unset.
	 */
	private String clientSecret;
	private int port;
	/**
	 * Nothing ties this flag to proxyhostname or proxyport; each is stored and read independently.
	 */
	private boolean proxyenable;
	private String proxyhostname;
	private int proxyport;
	private String organization;
	private String namespace;
	private String service;
	private String permission;
	private String keyname;
	/**
	 * Stored as given; no setter or constructor checks for zero or negative values.
	 */
	private int tokenvalidityinhours;
	public String getSelf() {
		return self;
	}
	public void setSelf(String self) {
		this.self = self;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getProfileId() {
		return profileId;
	}
	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public String getClientSecret() {
		return clientSecret;
	}
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public boolean isProxyenable() {
		return proxyenable;
	}
	public void setProxyenable(boolean proxyenable) {
		this.proxyenable = proxyenable;
	}
	public String getProxyhostname() {
		return proxyhostname;
	}
	public void setProxyhostname(String proxyhostname) {
		this.proxyhostname = proxyhostname;
	}
	public int getProxyport() {
		return proxyport;
	}
	public void setProxyport(int proxyport) {
		this.proxyport = proxyport;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public String getNamespace() {
		return namespace;
	}
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}
	public String getKeyname() {
		return keyname;
	}
	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}

	public int getTokenvalidityinhours() {
		return tokenvalidityinhours;
	}
	public void setTokenvalidityinhours(int tokenvalidityinhours) {
		this.tokenvalidityinhours = tokenvalidityinhours;
	}
	
	/**
	 * Folds in id and profileId, the two fields that equals compares, with the usual
	 * multiply-by-31 pattern.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: id=2, profileId=5 gives 31*1+2=33, then 31*33+5=1028.
		result = prime * result + id;
		result = prime * result + profileId;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// Starts false so null and non-CJaaSConfig arguments fall through to false; if equals ever
		// compares more fields, hashCode must stay limited to fields equals uses.
		boolean isEqual = false;
		if (obj == null) {
			return isEqual;
		}
		if (obj instanceof CJaaSConfig) {
			CJaaSConfig cjaasConfig = (CJaaSConfig) obj;
			// Two records with id=2 and profileId=5 are equal even if hostname, port or
			// clientSecret differ.
			isEqual = this.id == cjaasConfig.id && 
					this.profileId == cjaasConfig.profileId;
		}
		return isEqual;
	}
	@Override
	public String toString() {
		return "CJaaSConfig [self=" + self + ", id=" + id + ", profileId="
				+ profileId + ", enable=" + enable + ", hostname=" + hostname
				+ ", clientSecret=" + (clientSecret == null ? null : "****") + ", port=" + port
				+ ", proxyenable=" + proxyenable + ", proxyhostname="
				+ proxyhostname + ", proxyport=" + proxyport
				+ ", organization=" + organization + ", namespace="
				+ namespace + ", service=" + service + ", permission="
				+ permission + ", keyname=" + keyname
				+ ", tokenvalidityinhours=" + tokenvalidityinhours + "]";
	}
	
	/**
	 * Arguments map to fields purely by position; several adjacent ints (id, profileId, port,
	 * proxyport) share a type, so swapping them compiles without error.
	 */
	public CJaaSConfig(String self, int id, int profileId, boolean enable,
			String hostname, String clientSecret, int port, boolean proxyenable,
			String proxyhostname, int proxyport, String organization,
			String namespace, String service, String permission, String keyname,
			int tokenvalidityinhours) {
		super();
		this.self = self;
		this.id = id;
		this.profileId = profileId;
		this.enable = enable;
		this.hostname = hostname;
		this.clientSecret = clientSecret;
		this.port = port;
		this.proxyenable = proxyenable;
		this.proxyhostname = proxyhostname;
		this.proxyport = proxyport;
		this.organization = organization;
		this.namespace = namespace;
		this.service = service;
		this.permission = permission;
		this.keyname = keyname;
		this.tokenvalidityinhours = tokenvalidityinhours;
	}
	
	/**
	 * Leaves ints at 0, booleans false and strings null, so any two untouched instances compare
	 * equal through id 0 and profileId 0.
	 */
	public CJaaSConfig(){	
	}
	
}
