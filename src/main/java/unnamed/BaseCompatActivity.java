package unnamed;

/**
 * The same base screen as BaseActivity, under the name that CropActivity uses.
 */
public class BaseCompatActivity extends BaseActivity {
}
