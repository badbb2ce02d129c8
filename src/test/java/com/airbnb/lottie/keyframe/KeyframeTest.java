/*
 * Checks how a Keyframe maps its start and end frames onto the progress range of a composition,
 * and what progress range a static keyframe covers.
 */
package com.airbnb.lottie.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void progressFollowsFramesOfTheComposition() {
        // Frames 10 to 70: 60 frames (Lottie ends a composition 0.01 frame early).
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.1.1\",\"fr\":30,\"ip\":10,\"op\":70,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        // Over frames 10 to 70, frame 25 gives (25 - 10) / 60 = 0.25 and frame 55 gives (55 - 10)
        // / 60 = 0.75.
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, new LinearInterpolator(), 25f, 55f);
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-3);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-3);
        assertTrue(keyframe.containsProgress(keyframe.getStartProgress()));
        // The range is half-open: the start progress is inside it and the end progress is not.
        assertFalse(keyframe.containsProgress(keyframe.getEndProgress()));
        // 0.2 lies before the start at 0.25.
        assertFalse(keyframe.containsProgress(0.2f));
        // A null end frame gives an end progress of 1.
        assertEquals(1f, new Keyframe<>(composition, 0f, 1f, null, 25f, null).getEndProgress(), 0);

        // Built from a value alone, the keyframe is static and spans progress 0 to 1.
        Keyframe<Float> still = new Keyframe<>(2f);
        assertTrue(still.isStatic());
        assertEquals(0f, still.getStartProgress(), 0);
        assertEquals(1f, still.getEndProgress(), 0);
    }
}
