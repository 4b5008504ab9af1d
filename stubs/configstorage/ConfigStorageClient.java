// Stand-in for Firebase Remote Config's ConfigStorageClient (firebase-config is not served): the file of a set
// of values. This stand-in keeps values in memory (ConfigCacheClient), so the file is only ever deleted.
package configstorage;

import android.content.Context;

public class ConfigStorageClient {
  public final Context context;
  public final String fileName;

  public ConfigStorageClient(Context context, String fileName) {
    this.context = context;
    this.fileName = fileName;
  }
}
