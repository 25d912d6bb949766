/*
 * Maps a row of the cjaasconfig table that holds connection settings. These are an enable flag, a
 * host and port, an optional proxy host and port with its own flag, identifiers such as
 * organization, namespace, service, permission, key name and client secret, and a token validity
 * in hours. The row is identified by the embedded composite key idPK. Identity, hashing and
 * toString all use idPK only, so rows with equal keys count as the same whatever their settings.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "cjaasconfig")
public class CJaaSConfigEntity implements Serializable {

    @EmbeddedId
    protected CJaaSConfigEntityPK idPK;
    
    private static final long serialVersionUID = 1L;
   

    /**
     * Columns marked nullable = false are backed by primitives, so a new instance holds false or 0
     * for them until set. The String columns may be null.
     */
    @Column(name = "enable", nullable = false)
    private boolean enable;

    @Column(name = "hostname")
    private String hostname;

    @Column(name = "port", nullable = false)
    private int port;
    
    @Column(name = "proxyenable", nullable = false)
    private boolean proxyenable;

    @Column(name = "proxyhostname")
    private String proxyhostname;

    @Column(name = "proxyport", nullable = false)
    private int proxyport;    

    @Column(name = "clientsecret")
    private String clientsecret;


    @Column(name = "organization")
    private String organization;

    @Column(name = "namespace")
    private String namespace;

    @Column(name = "service")
    private String service;
    
    @Column(name = "permission")
    private String permission;

    @Column(name = "keyname")
    private String keyname;
    
    @Column(name = "tokenvalidityinhours", nullable = false)
    private int tokenvalidityinhours;
    
	public CJaaSConfigEntityPK getIdPK() {
		return idPK;
	}
	
	public String getKeyname() {
		return keyname;
	}

	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}

	public void setIdPK(CJaaSConfigEntityPK idPK) {
		this.idPK = idPK;
	}
	
	public String getClientsecret() {
		return clientsecret;
	}

	public void setClientsecret(String clientsecret) {
		this.clientsecret = clientsecret;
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

	public int getTokenvalidityinhours() {
		return tokenvalidityinhours;
	}

	public void setTokenvalidityinhours(int tokenvalidityinhours) {
		this.tokenvalidityinhours = tokenvalidityinhours;
	}

	/**
	 * Static accessor that returns the serialization constant; it is not a mapped value.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, so every instance without a key hashes to 0.
        hash += (idPK != null ? idPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CJaaSConfigEntity)) {
            return false;
        }
        CJaaSConfigEntity other = (CJaaSConfigEntity) object;
        // Two null keys count as equal, and a null key never equals a set one. Otherwise the
        // result comes from CJaaSConfigEntityPK.equals, and no setting field is compared.
        if ((this.idPK == null && other.idPK != null) || (this.idPK != null && !this.idPK.equals(other.idPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so the settings, clientsecret among them, do not appear in this
        // string.
        return "hibernate.CJaaSConfig[idPK=" + idPK + " ]";
    }

}
