// Stand-in for the support library's Palette: Palette.from(bitmap) gives a builder whose
// generate(listener) computes the palette (here the bitmap's average colour) and hands it to the
// listener's onGenerated(palette).
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Palette {
    private final int averageColor;

    private Palette(int averageColor) {
        this.averageColor = averageColor;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * The library generates on a background task and calls the listener later. Here
         * onGenerated runs on the calling thread before generate returns.
         */
        public void generate(PaletteAsyncListener listener) {
            long r = 0, g = 0, bl = 0, n = 0;
            if (bitmap != null) {
                int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 32);
                for (int y = 0; y < bitmap.getHeight(); y += step) {
                    for (int x = 0; x < bitmap.getWidth(); x += step) {
                        int p = bitmap.getPixel(x, y);
                        r += Color.red(p);
                        g += Color.green(p);
                        bl += Color.blue(p);
                        n++;
                    }
                }
            }
            int color = n == 0 ? Color.BLACK : Color.rgb((int) (r / n), (int) (g / n), (int) (bl / n));
            listener.onGenerated(new Palette(color));
        }
    }
}
