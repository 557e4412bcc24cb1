// Stand-in for the support library's Palette (minified name android.support.v7.d.b):
// b.a(bitmap) gives a builder whose a(listener) computes the palette (here the bitmap's average
// colour) and hands it to the listener's a(palette).
package android.support.v7.d;

import android.graphics.Bitmap;
import android.graphics.Color;

public class b {
    private final int averageColor;

    private b(int averageColor) {
        this.averageColor = averageColor;
    }

    public static Builder a(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public interface c {
        void a(b palette);
    }

    public static class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void a(c listener) {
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
            listener.a(new b(color));
        }
    }
}
