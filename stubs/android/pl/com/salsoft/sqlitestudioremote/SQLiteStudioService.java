// Stand-in for SQLiteStudio remote's pl.com.salsoft.sqlitestudioremote.SQLiteStudioService
// (debug-only remote database access). Under the obfuscated names the app calls:
// c() = instance(), i(Context) = start, j() = stop. It opens no port: it only records whether it
// was started and with which context.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;
import android.util.Log;

public class SQLiteStudioService {
    private static final String TAG = "SQLiteStudioService";
    private static SQLiteStudioService instance;

    private Context context;
    private boolean running;

    private SQLiteStudioService() {
    }

    /** instance(). */
    public static synchronized SQLiteStudioService c() {
        if (instance == null) {
            instance = new SQLiteStudioService();
        }
        return instance;
    }

    /** start(Context). */
    public synchronized void i(Context ctx) {
        if (running) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        running = true;
        Log.i(TAG, "started (stand-in, no remote access)");
    }

    /** stop(). */
    public synchronized void j() {
        if (!running) {
            return;
        }
        running = false;
        context = null;
        Log.i(TAG, "stopped");
    }
}
