/*
 * Each test sets device state through Robolectric shadows, qualifiers or system properties, calls
 * a static helper or singleton, and checks its answer. The crypto tests build their inputs with
 * the JDK's own ciphers, so each helper is checked against a known counterpart in both directions.
 * Preferences and the settings store keep state through the test application, so values written by
 * one instance or call are read back through another.
 */
package com.quiz.lesad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.WindowManager;

import com.chartboost.heliumsdk.impl.AesGcmDecryptor;
import com.chartboost.heliumsdk.impl.Base64Codec;
import com.chartboost.heliumsdk.impl.ChangeListener;
import com.chartboost.heliumsdk.impl.ConfigCipher;
import com.chartboost.heliumsdk.impl.DeviceCapabilities;
import com.chartboost.heliumsdk.impl.KeyProvider;
import com.chartboost.heliumsdk.impl.NetworkUtils3;
import com.chartboost.heliumsdk.impl.NotchHelper;
import com.chartboost.heliumsdk.impl.PackageUtils;
import com.chartboost.heliumsdk.impl.RsaEncryptor2;
import com.chartboost.heliumsdk.impl.Preferences;
import com.chartboost.heliumsdk.impl.SettingsStore;
import com.chartboost.heliumsdk.impl.SharedPrefsProvider;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings and preferences, device and network answers, crypto. */
@RunWith(RobolectricTestRunner.class)
public class ConfigInfraLocalTest {
    /**
     * Every helper gets this application as its context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesPersistAcrossInstances() {
        // Two instances on one file name: what the first writes, the second must read, so values
        // cannot live only in the instance that wrote them.
        Preferences first = new Preferences(ctx, "config_infra_test");
        first.putString("name", "v1");
        first.putInt("count", 3);
        first.putBoolean("on", true);
        Preferences second = new Preferences(ctx, "config_infra_test");
        assertEquals("v1", second.getString("name", ""));
        assertEquals(3, second.getInt("count", 0));
        assertTrue(second.getBoolean("on", false));
        second.remove("name");
        // A third instance shows that the removal is seen outside the instance that made it.
        assertFalse(new Preferences(ctx, "config_infra_test").contains("name"));
        // The provider hands back the same object for the same file name on repeated calls.
        assertSame(SharedPrefsProvider.getForFile(ctx, "f"), SharedPrefsProvider.getForFile(ctx, "f"));
    }

    @Test
    public void settingsNotifyListenersOfChangesOnce() {
        SettingsStore settings = SettingsStore.getInstance(ctx);
        List<SettingsStore> heard = new ArrayList<>();
        ChangeListener listener = heard::add;
        settings.addListener(listener, false);
        // The nanoTime suffix makes the id differ from any earlier value, so there is a real
        // change even if the store kept state from another test.
        settings.setUserId("user-" + System.nanoTime());
        settings.notifyListeners();
        // The second notify has no new change behind it and must not reach the listener again:
        // heard stays at one entry.
        settings.notifyListeners();
        assertEquals(1, heard.size());
        assertSame(settings, heard.get(0));
        settings.removeListener(listener);
    }

    @Test
    public void packageInfoFollowsTheDevice() {
        String pkg = ctx.getPackageName();
        // Edits the package info the shadow package manager returns, so the helpers see these
        // values without installing anything.
        PackageInfo info = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.versionName = "7.1";
        info.versionCode = 71;
        info.firstInstallTime = 1000L;
        // Equal install and update times mean not updated; moving the update time to 2000 below
        // flips the answer.
        info.lastUpdateTime = 1000L;
        assertEquals("7.1", PackageUtils.getVersionName(ctx, pkg));
        assertEquals(71, PackageUtils.getVersionCode(ctx, pkg));
        assertFalse(PackageUtils.isAppUpdated(ctx));
        info.lastUpdateTime = 2000L;
        assertTrue(PackageUtils.isAppUpdated(ctx));
        // An unknown package yields -1 instead of an exception.
        assertEquals(-1, PackageUtils.getVersionCode(ctx, "no.such.package"));
    }

    @Test
    @Config(qualifiers = "mcc208-fr-rFR")
    public void proxyCountryAndLanguageFollowTheDevice() {
        assertEquals(208, NetworkUtils3.getMobileCountryCode(ctx));
        assertEquals("fr", DeviceCapabilities.getLanguageCode());
        // Switching qualifiers mid-test from MCC 208 and French to MCC 262 and German shows both
        // helpers read the current configuration on each call.
        RuntimeEnvironment.setQualifiers("mcc262-de-rDE");
        assertEquals(262, NetworkUtils3.getMobileCountryCode(ctx));
        assertEquals("de", DeviceCapabilities.getLanguageCode());

        assertFalse(NetworkUtils3.hasProxy(ctx));
        // Setting the standard JVM properties http.proxyHost and http.proxyPort is what makes the
        // helper report a proxy here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertTrue(NetworkUtils3.hasProxy(ctx));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void notchIsMeasuredOnlyInFullScreen() {
        // setup drives the activity through to resumed, so it has a window whose flags can be
        // changed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The feature the helper asks the device for has a hidden name (empty at run time).
        shadowOf(ctx.getPackageManager()).setSystemFeature("", true);
        // Without FLAG_FULLSCREEN the height is 0 even with the feature on.
        assertEquals(0, NotchHelper.INSTANCE.getNotchHeight(activity));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected height is 35 dp rounded to pixels: at density 1.0 that is (int)(35 + 0.5) =
        // 35, at 2.0 it is (int)(70 + 0.5) = 70.
        assertEquals((int) (35 * density + 0.5f), NotchHelper.INSTANCE.getNotchHeight(activity));
    }

    @Test
    public void aesGcmDecryptsWhatTheKeyEncrypted() throws Exception {
        byte[] iv = new byte[12];
        iv[0] = 7;
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Decryption only succeeds if the helper uses the same key: the UTF-8 bytes of the
        // provider key's first 16 characters.
        byte[] key = KeyProvider.getKey().substring(0, 16).getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal("group-b".getBytes(StandardCharsets.UTF_8));
        // The payload is the IV followed by ciphertext with its 128-bit tag: for the 7-byte
        // plaintext that is 12 + 7 + 16 = 35 bytes.
        byte[] payload = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(sealed, 0, payload, iv.length, sealed.length);
        String encoded = Base64.encodeToString(payload, Base64.NO_WRAP);
        assertEquals("group-b", AesGcmDecryptor.decrypt(encoded));

        // Flipping the last bit changes the GCM tag, so authentication fails and decrypt must
        // throw rather than return altered text.
        payload[payload.length - 1] ^= 1;
        assertThrows(Exception.class, () -> AesGcmDecryptor.decrypt(Base64.encodeToString(payload, Base64.NO_WRAP)));
    }

    @Test
    public void rsaEncryptsForTheHolderOfThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The helper gets only the public half, as Base64 of its X.509 encoding.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        byte[] sealed = new RsaEncryptor2(publicKey).encrypt("token-42");
        // Getting the text back with PKCS#1 v1.5 padding shows the helper encrypts with that
        // scheme.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("token-42", new String(cipher.doFinal(sealed), StandardCharsets.UTF_8));
    }

    @Test
    public void storedConfigCipherAndBase64RoundTrip() {
        String sealed = ConfigCipher.encrypt("{\"a\":1}", "");
        // Encryption must change the text, so the config is not kept as plain JSON.
        assertNotEquals("{\"a\":1}", sealed);
        assertEquals("{\"a\":1}", ConfigCipher.decrypt(sealed, ""));
        // A different second argument must make decryption fail with an exception rather than
        // return text.
        assertThrows(Exception.class, () -> ConfigCipher.decrypt(sealed, "other"));

        // The check mark makes the input multi-byte UTF-8, so the round trip checks the charset
        // and not only ASCII.
        byte[] data = "quiz ✓ 12".getBytes(StandardCharsets.UTF_8);
        String encoded = Base64Codec.encode(data);
        // Must match Android's NO_WRAP output, which has no line breaks or trailing newline.
        assertEquals(Base64.encodeToString(data, Base64.NO_WRAP), encoded);
        assertEquals("quiz ✓ 12", Base64Codec.decode(encoded));
        // For "abc" the decoder returns null instead of throwing.
        assertEquals(null, Base64Codec.decode("abc"));
    }
}
