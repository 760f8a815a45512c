// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.nativeads;

/**
 * What kind of native ad to fetch; the stand-in serves the same placeholder for every kind.
 */
public class NativeAdRequest {
    public enum CachingPolicy { NOTHING, STATIC_ONLY, ALL }

    public enum CreativeType { ALL, STATIC_ONLY, VIDEO_ONLY }

    public enum VideoLength { SHORT, LONG }

    public enum VideoQuality { LOW, HIGH }

    private CachingPolicy cachingPolicy = CachingPolicy.ALL;
    private CreativeType creativeType = CreativeType.ALL;
    private VideoLength videoLength = VideoLength.SHORT;
    private VideoQuality videoQuality = VideoQuality.HIGH;

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    @Override
    public String toString() {
        return "caching=" + cachingPolicy + " creative=" + creativeType + " length=" + videoLength
                + " quality=" + videoQuality;
    }
}
