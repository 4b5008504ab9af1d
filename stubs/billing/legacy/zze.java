package billing.legacy;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for an older Play Billing's in-app billing service interface (R8 name zze; billing 7.1.1 has a zze with other
 * members), as app/billing calls it.
 */
public interface zze {
    /** Acknowledges a purchase. */
    Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    /** Lists the owned purchases of a type. */
    Bundle zzf(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) throws RemoteException;

    /** The buy intent of a product. */
    Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException;
}
