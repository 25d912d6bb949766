/*
 * Pairs a media type string with an integer id to form the embedded composite key of a
 * media-to-customer-data mapping row. Both parts take part in equals and hashCode, and both accept
 * a null media type, so a key can sit in hash-based collections before its media type is set.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite primary key for the MediaCustomerDataMapping table: a media type holds several
 * mapping rows, told apart by their id.
 */
@Embeddable
public class MediaCustomerDataMappingEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "mediaType", nullable = false)
    private String mediaType;

    @Column(name = "id", nullable = false)
    private int id;

    public MediaCustomerDataMappingEntityPK() {
    }

    public MediaCustomerDataMappingEntityPK(String mediaType, int id) {
        this.mediaType = mediaType;
        this.id = id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // A null media type counts as 0, so the hash is just the id: mediaType null and id 4 give
        // 4.
        return 31 * (mediaType != null ? mediaType.hashCode() : 0) + id;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MediaCustomerDataMappingEntityPK)) {
            return false;
        }
        MediaCustomerDataMappingEntityPK other = (MediaCustomerDataMappingEntityPK) object;
        // The int ids are compared first, so the string comparison runs only when the ids match.
        return this.id == other.id
                && (this.mediaType == null ? other.mediaType == null : this.mediaType.equals(other.mediaType));
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.MediaCustomerDataMappingEntityPK[mediaType=" + mediaType + ", id=" + id + "]";
    }
}
