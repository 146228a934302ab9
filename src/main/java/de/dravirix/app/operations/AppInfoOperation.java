/*
 * The script operation appInfo takes no arguments. It returns a map with the version name plus
 * build number, the build number alone, a fixed api string, and the layout_folder string resource
 * from the scope's context.
 */
package de.dravirix.app.operations;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import de.dravirix.app.R;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.Map;

@OperationName("appInfo")
public class AppInfoOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment scope) throws ScriptingException {
        checkArgs(args, 0);
        // On any failure, the error is logged and the map is returned with only the keys filled
        // before the failure, which may be none.
        Map<String, Object> infoMap = new HashMap<>(10);
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // PackageInfoCompat gives the long version code on every API level. For example,
            // version name 2.1 with code 45 yields "2.1 (45)" for version and "45" for build.
            long buildNumber = PackageInfoCompat.getLongVersionCode(pInfo);
            String versionAndBuild = pInfo.versionName + " (" + buildNumber + ")";

            infoMap.put("version", versionAndBuild);
            infoMap.put("build", buildNumber + "");
            infoMap.put("api", "113");
            infoMap.put("dpi", getContext(scope).getResources().getString(R.string.layout_folder));
        } catch (Exception | AssertionError e) {
            Log.e(this.getClass().getSimpleName(), "appInfo", e);
        }
        return infoMap;
    }
}
