package city.scheme.list.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.oil.R;

/**
 * The server's preset shortcuts, a row each with the name and the short name.
 */
public class CityListAdapter extends BaseQuickAdapter<CityUrlScheme> {

    public CityListAdapter() {
        super(R.layout.item_city_scheme);
    }

    @Override
    protected void convert(View itemView, CityUrlScheme item) {
        ((TextView) itemView.findViewById(R.id.tv_city_name)).setText(item.cityName);
        ((TextView) itemView.findViewById(R.id.tv_short_name)).setText(item.shortName);
    }
}
