/*
 * Carries request parameters across a Parcel in safe-parcel form. The constructor stores each
 * argument in a public final field, replacing a null visibility or beacon URL list with an empty
 * list and wrapping non-null ones in read-only views. writeToParcel opens an object header, writes
 * each field under its numeric id in ascending id order, and then closes the header so the total
 * length is recorded. Null reference fields are left out of the parcel. Rebuilding an instance
 * from a parcel goes through CREATOR.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parcelable object containing request parameters.
 */
public final class RequestParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    /**
     * Creator required by the Android Parcelable contract. Its reading of field ids has to match
     * the ids written in writeToParcel for values to round-trip.
     */
    public static final Parcelable.Creator<RequestParcel> CREATOR = new RequestParcelCreator();

    public final int versionCode;
    public final Bundle bundle;
    public final AdvertisingIdInfo advertisingIdInfo;
    public final AdRequestInfo adRequestInfo;
    public final String packageName;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String appCodename;
    public final String buildFingerprint;
    public final String buildVersion;
    public final BridgeVersionInfo runtimeVersionOfBridge;
    public final Bundle runtimeFlags;
    public final int runtimeReflection;
    /**
     * Stored exactly as passed, so it may be null or a list the caller still changes. A null list
     * is left out of the parcel as field 14.
     */
    public final List<String> overrideConfigurations;
    /**
     * Never null after construction: it is either the empty list or a read-only view whose
     * contents still follow later changes to the caller's original list.
     */
    public final List<String> visibilityExternalUrls;
    public final Bundle restrictedBillingOverrideConfig;
    public final boolean useServerSideParsing;
    public final int deprecatedBannerHeight;
    public final int deprecatedBannerWidth;
    public final float density;
    public final String rendererModuleName;
    public final long timestamp;
    public final String contentHash;
    /**
     * Normalized the same way as visibilityExternalUrls: empty when null was passed, otherwise a
     * read-only view of the caller's list.
     */
    public final List<String> beaconUrls;
    public final String sequenceNumber;
    public final AdSizeInfo adSizeInfo;
    public final long maxSdkSignalAgeMs;
    public final String acceptableImpressionType;
    public final float densityDpc;
    /**
     * Declared here but taken as the constructor argument after densityDpc and serialized as field
     * 40. Neither its constructor position nor its wire position follows this declaration order.
     */
    public final boolean backButton;
    public final int initialOrientation;
    public final int allowRotations;
    public final boolean allowCookies;
    public final String lastIdentityLink;
    public final String baseUri;
    public final boolean webViewCacheLoadsEnabled;
    public final int mediationRefreshInSeconds;
    public final Bundle runtimeExtras;
    public final String sdkRequestInfo;
    public final QuarantineInfo quarantineInfo;
    public final boolean debugMode;
    public final Bundle thirdPartyInitializationExtras;
    public final String hostName;
    public final String region;
    public final String language;
    public final boolean includeReferrer;
    public final List<Integer> networkErrorCodes;
    public final String mraidVersion;
    public final List<String> mraidExternalUrls;
    public final int maxInnerImpressionsOverride;
    public final boolean disableSkipAd;
    public final boolean fullscreen;
    public final boolean rewarded;
    /**
     * Kept as the caller's mutable ArrayList, with no copy or read-only wrapper, unlike the two
     * URL lists.
     */
    public final ArrayList<String> keywords;
    public final String searchQuery;
    public final VideoSettings videoSettings;
    public final String rollbackPackageFeature;
    public final Bundle commonSignalBundle;

    /**
     * Assigns arguments by position, and the parameter order differs from the field order
     * (visibilityExternalUrls comes after adSizeInfo). Adding or moving a parameter therefore
     * means updating every call site in the same order. Apart from the two URL lists, nulls are
     * stored unchanged.
     */
    public RequestParcel(int versionCode, Bundle bundle, AdvertisingIdInfo advertisingIdInfo,
            AdRequestInfo adRequestInfo, String packageName, ApplicationInfo applicationInfo,
            PackageInfo packageInfo, String appCodename, String buildFingerprint, String buildVersion,
            BridgeVersionInfo runtimeVersionOfBridge, Bundle runtimeFlags, int runtimeReflection,
            List<String> overrideConfigurations, Bundle restrictedBillingOverrideConfig,
            boolean useServerSideParsing, int deprecatedBannerHeight, int deprecatedBannerWidth, float density,
            String rendererModuleName, long timestamp, String contentHash, List<String> beaconUrls,
            String sequenceNumber, AdSizeInfo adSizeInfo, List<String> visibilityExternalUrls,
            long maxSdkSignalAgeMs, String acceptableImpressionType, float densityDpc, boolean backButton,
            int initialOrientation, int allowRotations, boolean allowCookies, String lastIdentityLink,
            String baseUri, boolean webViewCacheLoadsEnabled, int mediationRefreshInSeconds, Bundle runtimeExtras,
            String sdkRequestInfo, QuarantineInfo quarantineInfo, boolean debugMode,
            Bundle thirdPartyInitializationExtras, String hostName, String region, String language,
            boolean includeReferrer, List<Integer> networkErrorCodes, String mraidVersion,
            List<String> mraidExternalUrls, int maxInnerImpressionsOverride, boolean disableSkipAd,
            boolean fullscreen, boolean rewarded, ArrayList<String> keywords, String searchQuery,
            VideoSettings videoSettings, String rollbackPackageFeature, Bundle commonSignalBundle) {
        this.versionCode = versionCode;
        this.bundle = bundle;
        this.advertisingIdInfo = advertisingIdInfo;
        this.adRequestInfo = adRequestInfo;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.appCodename = appCodename;
        this.buildFingerprint = buildFingerprint;
        this.buildVersion = buildVersion;
        this.runtimeVersionOfBridge = runtimeVersionOfBridge;
        this.runtimeFlags = runtimeFlags;
        this.runtimeReflection = runtimeReflection;
        this.overrideConfigurations = overrideConfigurations;
        // A null list becomes the immutable empty list, so field 30 is always present in the
        // parcel, even when the caller supplied no URLs.
        if (visibilityExternalUrls == null) {
            this.visibilityExternalUrls = Collections.emptyList();
        } else {
            this.visibilityExternalUrls = Collections.unmodifiableList(visibilityExternalUrls);
        }
        this.restrictedBillingOverrideConfig = restrictedBillingOverrideConfig;
        this.useServerSideParsing = useServerSideParsing;
        this.deprecatedBannerHeight = deprecatedBannerHeight;
        this.deprecatedBannerWidth = deprecatedBannerWidth;
        this.density = density;
        this.rendererModuleName = rendererModuleName;
        this.timestamp = timestamp;
        this.contentHash = contentHash;
        // The same substitution applies to beaconUrls, so field 27 is always written, possibly
        // with a count of 0.
        if (beaconUrls == null) {
            this.beaconUrls = Collections.emptyList();
        } else {
            this.beaconUrls = Collections.unmodifiableList(beaconUrls);
        }
        this.sequenceNumber = sequenceNumber;
        this.adSizeInfo = adSizeInfo;
        this.maxSdkSignalAgeMs = maxSdkSignalAgeMs;
        this.acceptableImpressionType = acceptableImpressionType;
        this.densityDpc = densityDpc;
        this.backButton = backButton;
        this.initialOrientation = initialOrientation;
        this.allowRotations = allowRotations;
        this.allowCookies = allowCookies;
        this.lastIdentityLink = lastIdentityLink;
        this.baseUri = baseUri;
        this.webViewCacheLoadsEnabled = webViewCacheLoadsEnabled;
        this.mediationRefreshInSeconds = mediationRefreshInSeconds;
        this.runtimeExtras = runtimeExtras;
        this.sdkRequestInfo = sdkRequestInfo;
        this.quarantineInfo = quarantineInfo;
        this.debugMode = debugMode;
        this.thirdPartyInitializationExtras = thirdPartyInitializationExtras;
        this.hostName = hostName;
        this.region = region;
        this.language = language;
        this.includeReferrer = includeReferrer;
        this.networkErrorCodes = networkErrorCodes;
        this.mraidVersion = mraidVersion;
        this.mraidExternalUrls = mraidExternalUrls;
        this.maxInnerImpressionsOverride = maxInnerImpressionsOverride;
        this.disableSkipAd = disableSkipAd;
        this.fullscreen = fullscreen;
        this.rewarded = rewarded;
        this.keywords = keywords;
        this.searchQuery = searchQuery;
        this.videoSettings = videoSettings;
        this.rollbackPackageFeature = rollbackPackageFeature;
        this.commonSignalBundle = commonSignalBundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is patched by finishObjectHeader at the end, so this header must be
        // opened before any field and closed after the last one.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Fixed-size fields are preceded by a header of (size << 16) | field id.
        parcel.writeInt(262145);
        // The header written just before this line is 262145 = (4 << 16) | 1, meaning 4 payload
        // bytes under field id 1. Changing this value's type would need a new size in that header.
        parcel.writeInt(this.versionCode);
        // Because the last argument is false, a null Bundle writes nothing for its id rather than
        // a null marker. Every reference-typed write below passes false in the same way.
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        // The caller's flags are passed on, so nested parcelables are written with the same flags
        // as this object.
        SafeParcelWriter.writeParcelable(parcel, 3, this.advertisingIdInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.adRequestInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.packageName, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 8, this.appCodename, false);
        SafeParcelWriter.writeString(parcel, 9, this.buildFingerprint, false);
        SafeParcelWriter.writeString(parcel, 10, this.buildVersion, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.runtimeVersionOfBridge, flags, false);
        SafeParcelWriter.writeBundle(parcel, 12, this.runtimeFlags, false);
        // 262157 = 262144 + 13, i.e. size 4 and id 13. Ids are written in ascending order but are
        // not contiguous.
        parcel.writeInt(262157);
        parcel.writeInt(this.runtimeReflection);
        SafeParcelWriter.writeStringList(parcel, 14, this.overrideConfigurations, false);
        SafeParcelWriter.writeBundle(parcel, 15, this.restrictedBillingOverrideConfig, false);
        parcel.writeInt(262160);
        // Booleans are written as a 4-byte int, 1 for true and 0 for false. Its header 262160
        // encodes id 16.
        parcel.writeInt(this.useServerSideParsing ? 1 : 0);
        parcel.writeInt(262162);
        // 262162 encodes id 18. Id 17 is not written, so the ids jump from 16 to 18.
        parcel.writeInt(this.deprecatedBannerHeight);
        parcel.writeInt(262163);
        parcel.writeInt(this.deprecatedBannerWidth);
        parcel.writeInt(262164);
        // Floats also take a 4-byte slot: 262164 = (4 << 16) | 20.
        parcel.writeFloat(this.density);
        SafeParcelWriter.writeString(parcel, 21, this.rendererModuleName, false);
        parcel.writeInt(524313);
        // A long needs 8 bytes, so its header is 524313 = (8 << 16) | 25 = 524288 + 25. Ids 22 to
        // 24 are not written.
        parcel.writeLong(this.timestamp);
        SafeParcelWriter.writeString(parcel, 26, this.contentHash, false);
        SafeParcelWriter.writeStringList(parcel, 27, this.beaconUrls, false);
        SafeParcelWriter.writeString(parcel, 28, this.sequenceNumber, false);
        SafeParcelWriter.writeParcelable(parcel, 29, this.adSizeInfo, flags, false);
        // Always written, because the constructor never leaves this list null;
        // overrideConfigurations at id 14 has no such guarantee.
        SafeParcelWriter.writeStringList(parcel, 30, this.visibilityExternalUrls, false);
        parcel.writeInt(524319);
        // 524319 = (8 << 16) | 31. Id 32 is skipped before acceptableImpressionType at id 33.
        parcel.writeLong(this.maxSdkSignalAgeMs);
        SafeParcelWriter.writeString(parcel, 33, this.acceptableImpressionType, false);
        parcel.writeInt(262178);
        parcel.writeFloat(this.densityDpc);
        parcel.writeInt(262179);
        // Header 262179 carries id 35 for initialOrientation, and 262180 carries id 36 for
        // allowRotations.
        parcel.writeInt(this.initialOrientation);
        parcel.writeInt(262180);
        parcel.writeInt(this.allowRotations);
        parcel.writeInt(262181);
        parcel.writeInt(this.allowCookies ? 1 : 0);
        // Id 38 is skipped between allowCookies (37) and lastIdentityLink (39).
        SafeParcelWriter.writeString(parcel, 39, this.lastIdentityLink, false);
        parcel.writeInt(262184);
        // backButton is written here under id 40 (262184 = 262144 + 40), not next to densityDpc
        // where it sits in the field list, which keeps the ids ascending.
        parcel.writeInt(this.backButton ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 41, this.baseUri, false);
        parcel.writeInt(262186);
        parcel.writeInt(this.webViewCacheLoadsEnabled ? 1 : 0);
        parcel.writeInt(262187);
        parcel.writeInt(this.mediationRefreshInSeconds);
        SafeParcelWriter.writeBundle(parcel, 44, this.runtimeExtras, false);
        SafeParcelWriter.writeString(parcel, 45, this.sdkRequestInfo, false);
        SafeParcelWriter.writeParcelable(parcel, 46, this.quarantineInfo, flags, false);
        parcel.writeInt(262191);
        // 262191 = (4 << 16) | 47, with debugMode written as 1 or 0.
        parcel.writeInt(this.debugMode ? 1 : 0);
        SafeParcelWriter.writeBundle(parcel, 48, this.thirdPartyInitializationExtras, false);
        SafeParcelWriter.writeString(parcel, 49, this.hostName, false);
        SafeParcelWriter.writeString(parcel, 50, this.region, false);
        SafeParcelWriter.writeString(parcel, 51, this.language, false);
        parcel.writeInt(262196);
        parcel.writeInt(this.includeReferrer ? 1 : 0);
        // When the list is null, nothing at all is written for id 53. An empty list still writes
        // its header and a count of 0; a null element would throw on intValue().
        SafeParcelWriter.writeIntegerList(parcel, 53, this.networkErrorCodes, false);
        SafeParcelWriter.writeString(parcel, 54, this.mraidVersion, false);
        SafeParcelWriter.writeStringList(parcel, 55, this.mraidExternalUrls, false);
        parcel.writeInt(262200);
        parcel.writeInt(this.maxInnerImpressionsOverride);
        parcel.writeInt(262201);
        // Headers 262201 to 262203 map disableSkipAd, fullscreen and rewarded to ids 57, 58 and
        // 59.
        parcel.writeInt(this.disableSkipAd ? 1 : 0);
        parcel.writeInt(262202);
        parcel.writeInt(this.fullscreen ? 1 : 0);
        parcel.writeInt(262203);
        parcel.writeInt(this.rewarded ? 1 : 0);
        // The strings are written in list order, and a null keywords list is omitted entirely.
        SafeParcelWriter.writeStringList(parcel, 60, this.keywords, false);
        SafeParcelWriter.writeString(parcel, 61, this.searchQuery, false);
        // Id 62 is skipped, so videoSettings follows searchQuery (61) at id 63.
        SafeParcelWriter.writeParcelable(parcel, 63, this.videoSettings, flags, false);
        SafeParcelWriter.writeString(parcel, 64, this.rollbackPackageFeature, false);
        SafeParcelWriter.writeBundle(parcel, 65, this.commonSignalBundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
