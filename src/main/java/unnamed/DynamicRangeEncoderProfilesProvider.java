/*
 * Answers encoder-profile queries by quality and fills in video profiles that the delegate lacks
 * for some configured dynamic range. getAll and hasProfile both go through getCachedProfiles,
 * which asks the delegate first. For a configured quality that misses any range, it calls
 * buildQualityProfiles and appends the resulting video profiles through mergeProfiles.
 * buildQualityProfiles gets candidates from a NearestProfilesFinder for each range, keeps only
 * those that the encoder found by resultMapper supports at the target size, and scales them to
 * that size. Each quality's result is cached in profilesCache, null included, so the delegate is
 * asked once per quality value.
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.utils.CompareSizesByArea;
import androidx.camera.core.internal.utils.SizeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import androidx.camera.video.internal.encoder.VideoEncoderInfo;

/**
 * A {@link EncoderProfilesProvider} that supports multiple dynamic ranges.
 *
 * <p>This class wraps a delegate {@link EncoderProfilesProvider}. When the delegate does not
 * provide profiles for all listed dynamic ranges of a quality, video profiles for the missing
 * dynamic ranges are derived from the nearest higher supported profiles.
 */
public class DynamicRangeEncoderProfilesProvider implements EncoderProfilesProvider {
    public final EncoderProfilesProvider delegate;
    /**
     * Keyed by the raw quality int. A null answer is stored too, and it is containsKey, not a null
     * check, that stops a repeat lookup.
     */
    public final Map<Integer, EncoderProfilesProxy> profilesCache = new HashMap();
    /**
     * One finder per dynamic range, created on first use and then reused for every quality and
     * size.
     */
    public final Map<DynamicRange, NearestProfilesFinder> rangeProviderCache = new HashMap();
    public final Set<VideoQuality.Fixed> qualities;
    public final Set<DynamicRange> dynamicRanges;
    public final Set<Size> sizes;
    /**
     * Maps a source profile's mime info to encoder info. A null result means there is no usable
     * encoder, and that candidate is skipped.
     */
    public final VideoEncoderInfoFinder resultMapper;
    
    /**
     * Rejects the whole collection at the first range that is not fully specified. The constructor
     * runs it before it assigns any field.
     */
    public static void checkFullySpecified(Collection dynamicRanges) {
        for (DynamicRange dynamicRange : (Collection<DynamicRange>) dynamicRanges) {
            if (!dynamicRange.isFullySpecified()) {
                throw new IllegalArgumentException("Contains non-fully specified DynamicRange: " + dynamicRange);
            }
        }
    }

    private EncoderProfilesProxy getCachedProfiles(int quality) {
        if (this.profilesCache.containsKey(quality)) {
            EncoderProfilesProxy encoderProfilesProxy = this.profilesCache.get(quality);
            
            return encoderProfilesProxy;
        }
        EncoderProfilesProxy delegateProfiles = this.delegate.getAll(quality);
        VideoQuality.Fixed qualities = this.findQuality(quality);
        EncoderProfilesProxy toCache = delegateProfiles;
        // A null delegate answer also counts as missing ranges, so a configured quality that the
        // delegate has nothing for is still built. Qualities that are not configured pass through
        // unchanged.
        if (qualities != null && !this.supportsAllDynamicRanges(delegateProfiles)) {
            EncoderProfilesProxy qualityProfiles = this.buildQualityProfiles(qualities);
            
            // If the build returns null, the merge only copies the delegate's profiles. If both
            // are null, null is cached.
            toCache = mergeProfiles(delegateProfiles, qualityProfiles);
            
        }
        this.profilesCache.put(quality, toCache);
        return toCache;
    }
    
    /**
     * True only when every configured range has at least one matching video profile. With no
     * configured ranges, any non-null profiles pass.
     */
    public final boolean supportsAllDynamicRanges(EncoderProfilesProxy profiles) {
        if (profiles == null) {
            return false;
        }
        Iterator iterator = this.dynamicRanges.iterator();

        while (iterator.hasNext()) {
            if (!hasMatchingVideoProfile(profiles, (DynamicRange)iterator.next())) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasMatchingVideoProfile(EncoderProfilesProxy profiles, DynamicRange dynamicRange) {
        if (profiles == null) {
            return false;
        }
        Iterator iterator = profiles.getVideoProfiles().iterator();

        while (iterator.hasNext()) {
            if (DynamicRangeMatcher.matches((EncoderProfilesProxy.VideoProfileProxy)iterator.next(), dynamicRange)) {
                return true;
            }
        }
        return false;
    }

    public final EncoderProfilesProxy buildQualityProfiles(VideoQuality.Fixed quality) {
        Preconditions3.checkArgument(this.qualities.contains(quality));
        // Fetched once per call and reused for every size, so a range the delegate already covers
        // is skipped for all sizes.
        EncoderProfilesProxy profiles = this.delegate.getAll(quality.getValue());
        
        Iterator iterator = quality.getSizes().iterator();
        // Sizes are tried in the quality's order. The first allowed size that yields at least one
        // scaled profile decides the result, and later sizes are never tried.
        while (iterator.hasNext()) {
            Size size = (Size)iterator.next();
            if (sizes.contains(size)) {
                // Ordered by area, so two source profiles whose sizes have equal area share one
                // key, and the later one replaces the earlier.
                TreeMap rangeInfos = new TreeMap(new CompareSizesByArea());
                ArrayList addedVideoProfiles = new ArrayList();
                Iterator iterator2 = this.dynamicRanges.iterator();

                while (iterator2.hasNext()) {
                    DynamicRange dynamicRange = (DynamicRange)iterator2.next();
                    if (hasMatchingVideoProfile(profiles, dynamicRange)) {
                        continue;
                    }
                    NearestProfilesFinder provider = this.getRangeProvider(dynamicRange);
                    ValidatedEncoderProfiles info = provider.find(size);
                    if (info == null) {
                        continue;
                    }
                    EncoderProfilesProxy.VideoProfileProxy sourceProfile = info.getDefaultVideoProfile();
                    VideoMimeInfo mimeInfo = VideoMimeInfos.of(sourceProfile);
                    VideoEncoderInfo encoderInfo = (VideoEncoderInfo)this.resultMapper.apply(mimeInfo);
                    // A candidate is kept only when the encoder supports the exact target size. It
                    // is then scaled to that size within the encoder's bitrate range.
                    if (encoderInfo != null && encoderInfo.isSizeSupported(size.getWidth(), size.getHeight())) {
                        rangeInfos.put(new Size(sourceProfile.getWidth(), sourceProfile.getHeight()), info);
                        addedVideoProfiles.add(VideoProfileScaler.scaleTo(sourceProfile, size, encoderInfo.getSupportedBitrateRange()));
                    }
                }
                if (!addedVideoProfiles.isEmpty()) {
                    // Duration, file format and audio profiles come from the candidate that
                    // SizeUtil picks as nearest higher by area. For example, for a 1920x1080
                    // target with candidates from 3840x2160 and 1280x720, the 3840x2160 one
                    // supplies them.
                    EncoderProfilesProxy nearestHigherProfile = (EncoderProfilesProxy)SizeUtil.findNearestHigherFor(size, rangeInfos);
                    Objects.requireNonNull(nearestHigherProfile);
                    
                    EncoderProfilesProxy nearestHigher = nearestHigherProfile;
                    return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(
                            nearestHigher.getDefaultDurationSeconds(),
                            nearestHigher.getRecommendedFileFormat(),
                            nearestHigher.getAudioProfiles(),
                            addedVideoProfiles);
                }

            }
        }
        // Reached when no allowed size produced a profile, including when none of the quality's
        // sizes is in the allowed set.
        return null;
    }
    
    /**
     * Returns the cached finder for this range, or builds one from a DynamicRangeProfilesAdapter
     * over the delegate and range and caches it.
     */
    public final NearestProfilesFinder getRangeProvider(DynamicRange dynamicRange) {
        if (rangeProviderCache.containsKey(dynamicRange)) {
            NearestProfilesFinder value = rangeProviderCache.get(dynamicRange);
            Objects.requireNonNull(value);
            
            return value;
        }
        
        DynamicRangeProfilesAdapter adapter = new DynamicRangeProfilesAdapter(this.delegate, dynamicRange);
        NearestProfilesFinder provider = new NearestProfilesFinder(adapter);
        rangeProviderCache.put(dynamicRange, provider);
        return provider;
    }

    public DynamicRangeEncoderProfilesProvider(EncoderProfilesProvider delegate, Collection qualities, Collection supportedDynamicRanges, Collection allowedCaptureSizes, VideoEncoderInfoFinder resultMapper) {
        checkFullySpecified(supportedDynamicRanges);
        
        this.delegate = delegate;
        // Copies into new HashSets, so later changes to the caller's collections have no effect
        // and duplicates collapse.
        this.qualities = new HashSet(qualities);
        this.dynamicRanges = new HashSet(supportedDynamicRanges);
        this.sizes = new HashSet(allowedCaptureSizes);
        this.resultMapper = resultMapper;
    }

    /**
     * Linear scan for the configured quality with this value. Null means the quality is not
     * configured, so no profiles are built for it.
     */
    public final VideoQuality.Fixed findQuality(int quality) {
        Iterator iterator = qualities.iterator();

        while (iterator.hasNext()) {
            VideoQuality.Fixed it = (VideoQuality.Fixed)iterator.next();
            if (it.getValue() == quality) {
                return it;
            }
        }
        return null;
    }
    
    public static EncoderProfilesProxy mergeProfiles(EncoderProfilesProxy original, EncoderProfilesProxy overlay) {
        if (original == null && overlay == null) {
            return null;
        }
        // Duration, format and audio come from original whenever it is non-null, and from overlay
        // otherwise. For example, original null and overlay X gives X's values. Video lists are
        // joined with original's profiles first and duplicates kept.
        int defaultDuration = original != null ? original.getDefaultDurationSeconds() : overlay.getDefaultDurationSeconds();
        int recommendedFormat = original != null ? original.getRecommendedFileFormat() : overlay.getRecommendedFileFormat();
        List audioProfiles = original != null ? original.getAudioProfiles() : overlay.getAudioProfiles();
        List videoProfiles = new ArrayList();
        if (original != null) {
            videoProfiles.addAll(original.getVideoProfiles());
        }
        if (overlay != null) {
            videoProfiles.addAll(overlay.getVideoProfiles());
        }
        EncoderProfilesProxy.ImmutableEncoderProfilesProxy create = EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(
                defaultDuration, recommendedFormat, (List<EncoderProfilesProxy.AudioProfileProxy>)audioProfiles, (List<EncoderProfilesProxy.VideoProfileProxy>)videoProfiles);
        return create;
    }
    
    @Override
    public EncoderProfilesProxy getAll(int quality) {
        return this.getCachedProfiles(quality);
    }
    
    @Override
    public boolean hasProfile(int quality) {
        // Runs the same lookup, build and caching as getAll, so asking first fills the cache for a
        // later getAll.
        return getCachedProfiles(quality) != null;
    }
}
