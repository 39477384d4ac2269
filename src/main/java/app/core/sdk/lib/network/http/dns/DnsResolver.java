/*
 * Turns a host name into address strings. resolve returns literal IPv4 text as is and sends other
 * names to lookup. lookup reuses a stored record until it expires; otherwise it runs a DnsQuery,
 * keeps only A records and stores the first. cacheRecords writes a record as one comma-joined
 * string keyed by the domain and getCachedRecords reads it back, so the two must share field
 * order.
 */
package app.core.sdk.lib.network.http.dns;

import android.net.NetworkInfo;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import android.util.LruCache;

import android.text.TextUtils;

public final class DnsResolver {

    private final LruCache<String, DnsRecord[]> cache = new LruCache<String, DnsRecord[]>(10<<10);

    private volatile NetworkInfo networkInfo = null;

    public DnsResolver(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    private String[] lookup(String domain) throws IOException {
        DnsRecord[] records = getCachedRecords(domain);
        // the cached entry is used while its first record has not expired
        boolean needQuery = records == null || records.length == 0 || records[0].isExpired();
        // Holds a query failure so it is rethrown only when no records came back; other exceptions
        // are wrapped so callers only ever see IOException.
        IOException err = null;
        if (needQuery) {
            records = null;
            DnsQuery dnsQuery = new DnsQuery();
            try {
                records = dnsQuery.query(domain, networkInfo);
            } catch (IOException e) {
                err = e;
                e.printStackTrace();
            } catch (Exception e) {
                err = new IOException(e);
                e.printStackTrace();
            }
            if (records != null && records.length != 0) {
                // Only A records are kept, so a reply holding just CNAME entries ends in
                // UnknownHostException rather than an empty result.
                records = filterARecords(records);
                if (records.length == 0) {
                    throw new UnknownHostException("no A records");
                }
                cacheRecords(domain, records);
            } else {
                // A failed query reports its own error; a query that returned nothing without
                // failing reports the domain as unknown.
                if (err != null) {
                    throw err;
                }
                throw new UnknownHostException(domain);
            }
        } else if (records.length > 1) {
            rotateRecords(records);
        }
        return toAddresses(records);
    }

    private static String[] toAddresses(DnsRecord[] records) {
        if (records == null || records.length == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>(records.length);
        for (DnsRecord r : records) {
            list.add(r.value);
        }
        if (list.size() == 0) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }

    private static void rotateRecords(DnsRecord[] records) {
        if (records == null || records.length <= 1) {
            return;
        }
        // Moves the first entry to the end in place: [a, b, c] becomes [b, c, a].
        DnsRecord top = records[0];
        System.arraycopy(records, 1, records, 0, records.length - 1);
        records[records.length - 1] = top;
    }

    private static DnsRecord[] filterARecords(DnsRecord[] origins) {
        ArrayList<DnsRecord> arrayList = new ArrayList<DnsRecord>(origins.length);
        for (DnsRecord dnsRecord : origins) {
            if (dnsRecord != null && dnsRecord.isA()) {
                arrayList.add(dnsRecord);
            }
        }
        return arrayList.toArray(new DnsRecord[arrayList.size()]);
    }

    private static boolean isIpAddress(String s) {
        if (s == null || s.length() < 7 || s.length() > 15) {
            return false;
        }
        if (s.contains("-")) {
            return false;
        }
        try {
            int idx = s.indexOf('.');
            if (idx == -1 || Integer.parseInt(s.substring(0, idx)) > 255) {
                return false;
            }
            int pidx = idx;
            idx = s.indexOf('.', pidx + 1);
            if (idx == -1 || Integer.parseInt(s.substring(pidx + 1, idx)) > 255) {
                return false;
            }
            pidx = idx;
            idx = s.indexOf('.', pidx + 1);
            if (idx == -1 || Integer.parseInt(s.substring(pidx + 1, idx)) > 255 || Integer.parseInt(s.substring(idx + 1)) > 255) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public void prefetch(String domain) {
        app.library.base.domain.util.sp.SpHelper.INSTANCE.touch(domain, 0L);
    }

    public DnsRecord[] getCachedRecords(String domain) {
        // An empty string stands for nothing stored; a hit is split back into value, type, ttl and
        // timeStamp in the order cacheRecords wrote them, giving a single-record array.
        String cached = app.library.base.domain.util.sp.SpHelper.INSTANCE.getString(domain, "", 0L);
        if (!TextUtils.isEmpty(cached)) {
            String[] obj = cached.split(",");
            DnsRecord record = new DnsRecord(obj[0], Integer.valueOf(obj[1]), Integer.valueOf(obj[2]), Long.valueOf(obj[3]));
            return new DnsRecord[]{record};
        }
        return null;
    }

    public String[] resolve(String domain) throws IOException {
        if (domain == null || domain.trim().length() == 0) {
            throw new IOException("null domain or empty domain");
        }
        // A literal IPv4 address needs no query and is returned as the only entry.
        if (isIpAddress(domain)) {
            String[] address = {domain};
            return address;
        }
        String[] addrs = lookup(domain);

        return addrs;
    }

    public void cacheRecords(String cname, DnsRecord[] origins) {
        // Only the first record is stored, so later cache hits yield one address.
        String value = origins[0].value;
        int type = origins[0].type;
        int ttl = origins[0].ttl;
        long timeStamp = origins[0].timeStamp;
        String obj = value + "," + type + "," + ttl + "," + timeStamp;
        app.library.base.domain.util.sp.SpHelper.INSTANCE.putString(cname, obj, 0L, 1);
    }
}
