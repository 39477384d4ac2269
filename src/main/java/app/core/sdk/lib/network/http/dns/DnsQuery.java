package app.core.sdk.lib.network.http.dns;

import android.net.NetworkInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * One lookup of a host name for DnsResolver, through the resolver of the network the phone is on:
 * an A record for each IPv4 address (DnsRecord has no type for the others), stamped now (in
 * seconds) with the shortest TTL a record keeps (DnsRecord.MIN_TTL).
 */
public class DnsQuery {

    public DnsRecord[] query(String domain, NetworkInfo networkInfo) throws IOException {
        if (networkInfo != null && !networkInfo.isConnected()) {
            throw new IOException("no network for " + domain);
        }
        long now = System.currentTimeMillis() / 1000;
        List<DnsRecord> records = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(domain)) {
            if (address instanceof Inet4Address) {
                records.add(new DnsRecord(address.getHostAddress(), DnsRecord.TYPE_A, DnsRecord.MIN_TTL, now));
            }
        }
        return records.toArray(new DnsRecord[0]);
    }
}
