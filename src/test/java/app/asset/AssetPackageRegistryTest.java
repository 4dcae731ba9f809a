/*
 * Checks that the asset registry reads an effect package's name and version from its file name,
 * keeps the highest version it has been given, and reports a different status when a package is
 * registered with a licence file. The shared licence is loaded before the registry is fetched, and
 * each package is an empty file placed in the app's cache folder.
 */
package app.asset;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader;

/** Packages the editors hand to the registry: installed once, upgraded only by a newer file, refused when they come with a licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetPackageRegistryTest {

    /**
     * Creates an empty file under the cache folder and returns its absolute path. mkdirs covers
     * names with a sub-folder such as "v1/glow.1.videofx", and an existing file is kept as it is.
     */
    private static String packageFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getAbsolutePath();
    }

    @Test
    public void installsUpgradesAndRefusesLicensedPackages() throws IOException {
        // The licence is loaded before getInstance, so the registry is used with it already in
        // place.
        MeisheLicenseLoader.loadLicense(RuntimeEnvironment.getApplication(), "assets:/meishesdk.lic");
        AssetPackageRegistry registry = AssetPackageRegistry.getInstance(RuntimeEnvironment.getApplication());

        // "glow.2.videofx" reads as name "glow" and version 2, and a first registration reports
        // status 4.
        AssetInfo first = registry.createAsset(packageFile("glow.2.videofx"), 0, false);
        assertEquals("glow", first.assetName);
        assertEquals(4, first.status);
        assertEquals(2, first.version);

        // A file with the lower version 1 leaves the kept version at 2, while version 3 raises it
        // to 3.
        assertEquals(2, registry.createAsset(packageFile("v1/glow.1.videofx"), 0, false).version);
        assertEquals(3, registry.createAsset(packageFile("v3/glow.3.videofx"), 0, false).version);

        // Passing a licence path together with the package gives status 6 rather than 4.
        AssetInfo licensed = registry.createAssetWithParam(packageFile("title.1.captionrenderer"), packageFile("title.lic"), 18, false);
        assertEquals(6, licensed.status);
    }
}
