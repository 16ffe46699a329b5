/*
 * Builds a small, solid-colour PNG in memory with AWT and ImageIO, so tests get bytes that a real
 * decoder accepts, and offers a polling wait that drains the main looper so that results Glide
 * posts from its own threads get applied.
 */
package com.az.lovephotoframes;

import android.os.Looper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A real photo for the tests, and a wait for Glide, which decodes on its own threads. */
final class Photos {
    static final int WIDTH = 40;

    private Photos() {
    }

    static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, 30, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, WIDTH, 30);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Runs queued main-looper tasks, where Glide's callbacks set the drawables.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
