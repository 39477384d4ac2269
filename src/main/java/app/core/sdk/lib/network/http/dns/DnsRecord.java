/*
 * Holds one DNS answer, an address or alias string with its record type, lifetime and storage time
 * in seconds, and tells whether it has lapsed. Short lifetimes are raised to a ten-minute floor.
 */
package app.core.sdk.lib.network.http.dns;

public class DnsRecord {

    public static final int MIN_TTL = 600; // 10 minutes
    public static final int TYPE_A = 0x01;
    public static final int TYPE_CNAME = 0x05;

    public final String value;
    public final int type;
    public final int ttl;
    public final long timeStamp;

    public DnsRecord(String value, int type, int ttl, long timeStamp) {
        this.value = value;
        this.type = type;
        // A ttl of 60 becomes 600, while MIN_TTL or more is kept as given.
        this.ttl = ttl < MIN_TTL ? MIN_TTL : ttl;
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof DnsRecord)) return false;
        DnsRecord dr = (DnsRecord) o;
        if (!value.equals(dr.value)) return false;
        if (type != dr.type) return false;
        if (ttl != dr.ttl) return false;
        if (timeStamp != dr.timeStamp) return false;
        return true;
    }

    public boolean isA() {
        return this.type == TYPE_A;
    }

    public boolean isCname() {
        return this.type == TYPE_CNAME;
    }

    // timeStamp and ttl are in seconds
    public boolean isExpired(long sec) {
        // With timeStamp 1000 and ttl 600 the record is valid through 1600 and expired from 1601.
        return timeStamp + ttl < sec;
    }

    public boolean isExpired() {
        return isExpired(System.currentTimeMillis() / 1000);
    }
}
