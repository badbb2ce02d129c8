/*
 * Holds one animation segment: a start and end value, the frame where it begins, an optional end
 * frame and an interpolator, plus optional in and out tangents. Frames are turned into progress
 * fractions of the owning composition's length, and the two are computed lazily and cached after
 * the first call. containsProgress uses both to test whether a progress value falls inside this
 * segment. A keyframe built from a single value has no composition and spans the whole range.
 */
package com.airbnb.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
  private final LottieComposition composition;
  public final T startValue;
  public final T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public Float endFrame;
  /**
   * Float.MIN_VALUE marks "not yet computed" for both cached progress fields.
   */
  private float cachedStartProgress = Float.MIN_VALUE;
  private float cachedEndProgress = Float.MIN_VALUE;
  public PointF inTangent = null;
  public PointF outTangent = null;

  public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Builds a constant keyframe: both values are the same, and the missing composition makes the
   * progress getters return 0 and 1.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * For example, with a composition of 100 frames starting at frame 0, startFrame 10 and endFrame
   * 30 give a start progress of 0.1 and an end progress of 0.1 + 0.2 = 0.3.
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (cachedEndProgress == Float.MIN_VALUE) {
      // A null end frame means the segment runs to the end of the composition.
      if (endFrame == null) {
        cachedEndProgress = 1;
      } else {
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        cachedEndProgress = getStartProgress() + durationProgress;
      }
    }
    return cachedEndProgress;
  }

  public boolean containsProgress(float progress) {
    // The range is half-open, so a progress equal to the end belongs to the next keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (cachedStartProgress == Float.MIN_VALUE) {
      cachedStartProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return cachedStartProgress;
  }

  /**
   * Having no interpolator marks the keyframe as static.
   */
  public boolean isStatic() {
    return interpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
