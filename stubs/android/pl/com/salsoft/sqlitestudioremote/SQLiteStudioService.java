// Stand-in for SQLiteStudio remote's pl.com.salsoft.sqlitestudioremote.SQLiteStudioService
// (debug-only remote database access). It opens no port: it only records whether it was started
// and with which context.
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

    public static synchronized SQLiteStudioService instance() {
        if (instance == null) {
            instance = new SQLiteStudioService();
        }
        return instance;
    }

    public synchronized void start(Context ctx) {
        if (running) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        running = true;
        Log.i(TAG, "started (no remote access in this build)");
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        context = null;
        Log.i(TAG, "stopped");
    }
}
