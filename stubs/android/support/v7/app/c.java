// Stand-in for the support library's AppCompatActivity under its minified name c:
// the same activity, with g() for getSupportActionBar().
package android.support.v7.app;

public class c extends AppCompatActivity {

    public ActionBar g() {
        return getSupportActionBar();
    }
}
