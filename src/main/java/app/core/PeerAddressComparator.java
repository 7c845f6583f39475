/*
 * Sorts InetAddress candidates into three ranks using DnsResolver.badAddresses, which maps an
 * address to a recorded failure time. The preferred address comes first and other addresses next.
 * Any address whose failure time is after cutoff comes last. The comparison looks only at rank, so
 * the order within a rank is left to the sort.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.net.InetAddress;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PeerAddressComparator implements Comparator {
   public final long cutoff;
   public final InetAddress preferred;

   public PeerAddressComparator(long cutoff, InetAddress preferred) {
      this.cutoff = cutoff;
      this.preferred = preferred;
   }

   @Override
   public final int compare(Object first, Object second) {
      InetAddress firstAddress = (InetAddress)first;
      ConcurrentHashMap badAddresses = DnsResolver.badAddresses;
      Number firstFailure = (Long)badAddresses.get(firstAddress);
      // An address with no entry counts as time 0. For any cutoff of zero or more it can never
      // land in the last rank.
      long firstFailureTime = (firstFailure == null ? Long.valueOf(0L) : firstFailure).longValue();
      int secondRank = 1;
      InetAddress preferred = this.preferred;
      long cutoff = this.cutoff;
      // 0 = preferred, 1 = normal, 2 = failed after the cutoff
      Integer firstRank = firstFailureTime > cutoff ? 2 : Intrinsics.areEqual(firstAddress, preferred) ? 0 : 1;
      InetAddress secondAddress = (InetAddress)second;
      Number secondFailure = (Long)badAddresses.get(secondAddress);
      // The second address is ranked by the same rules, with the default rank of 1 already set
      // above.
      if((secondFailure == null ? Long.valueOf(0L) : secondFailure).longValue() > cutoff) {
         secondRank = 2;
      } else if(Intrinsics.areEqual(secondAddress, preferred)) {
         secondRank = 0;
      }

      return ComparisonsKt.compareValues(firstRank, secondRank);
   }
}
