package io.virtualapp.fake.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

/**
 * Searches places by name in a city and returns the tapped one as "selectLatLng".
 */
public class GaoSearchListActivity extends BaseAppToolbarActivity implements GeocodeSearch.OnGeocodeSearchListener {
    public static final int SEARCH_REQUEST_CODE = 101;

    private String city;
    private GeocodeSearch geocodeSearch;
    private BaseQuickAdapter<GeocodeAddress, BaseViewHolder> adapter;

    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, GaoSearchListActivity.class);
        intent.putExtra("CITY", city);
        activity.startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gao_search_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.search_place);
        city = getIntent().getStringExtra("CITY");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        adapter = new BaseQuickAdapter<GeocodeAddress, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, GeocodeAddress item) {
                helper.setText(android.R.id.text1, item.getFormatAddress());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GeocodeAddress address = GaoSearchListActivity.this.adapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra("selectLatLng", address.getLatLonPoint()));
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        ((EditText) findView(R.id.mEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(charSequence.toString().trim(), city));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 1000) {
            adapter.setNewData(geocodeResult.getGeocodeAddressList());
        } else {
            showShortToast("检索失败：" + rCode);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }
}
