/*
 * Binds News items to friend-news list rows built from NMSDTypeD_Wrapper views. initViewItem
 * creates a row and stores its wrapper as the view tag. setViewItem reads that tag back to fill in
 * the title, time label, new marker and thumbnail. setData also attaches this adapter and a
 * row-click listener to the controller's list view.
 */
package com.ralnomex.NetmarbleS.dashboard.myhome.news;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.commons.model.News;
import com.ralnomex.NetmarbleS.dashboard.commons.util.ImageDownloader;
import com.ralnomex.NetmarbleS.dashboard.home.NMSDHomeActivity;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeD_Wrapper;
import com.ralnomex.uilib.controller.ListViewAdapter;
import com.ralnomex.uilib.controller.ListViewController;

import java.util.List;

class NMSDMyhomeNewsAdapter extends ListViewAdapter<News> {
	public NMSDMyhomeNewsAdapter(ListViewController controller) {
		super(controller);
	}
	
	@Override
	public void setData(List<News> data) {
		super.setData(data);
		// The adapter is attached only when the data is non-null. The click listener below is set
		// either way, so each setData call replaces it.
		if (getData() != null)
			getListView().setAdapter(this);
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Every row opens NMSDHomeActivity, whatever its position or id.
					Intent intent = new Intent(view.getContext(),NMSDHomeActivity.class);
					view.getContext().startActivity(intent);
			}
			
		});
	}

	@Override
	public View initViewItem(int position, ViewGroup parent) {
		NMSDTypeD_Wrapper typeD = new NMSDTypeD_Wrapper(getController().getActivity());
		View view = typeD.getBase();
		view.setTag(typeD);
		return view;
	}

	@Override
	public void setViewItem(int position, View view, ViewGroup parent) {
		// The tag is the wrapper that initViewItem stored, so the cast depends on views coming
		// from that method.
		NMSDTypeD_Wrapper type = (NMSDTypeD_Wrapper) view.getTag();

		ImageView imgIcon = type.getImageView();
		News data = getData().get(position);
		SpannableStringBuilder sp = new SpannableStringBuilder(data.getContent());

		// This colours the first userName-length characters and expects the content to begin with
		// the user name. For the name 나는나 the span covers indices 0 to 3. setSpan throws if the
		// name is longer than the content.
		sp.setSpan(new ForegroundColorSpan(Color.rgb(51, 102, 255)), 0, data.getUserName().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		type.getTitleTextView().setText(sp);
		type.getTitleTextView().setMaxLines(2);
		type.getRightTextView().setText("1일 전");
		// The marker shows N only when getIsNew is true and is cleared otherwise, so a reused row
		// does not keep an old marker.
		type.setNewText(data.getIsNew() ? "N" : "");

		// position % 5 cycles the thumbnail index through 0 to 4, so row 7 uses index 2.
		ImageDownloader.download(NMSDConstants.getThumbnailUrl(position % 5), 20, imgIcon);
	}
}
