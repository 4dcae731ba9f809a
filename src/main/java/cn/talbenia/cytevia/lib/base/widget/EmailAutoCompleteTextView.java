/*
 * An email field whose dropdown suggests full addresses by joining what the user typed before "@"
 * with a list of domain suffixes loaded from resources. performFiltering narrows the list to the
 * part from "@" on, and enoughToFilter only allows filtering once an "@" follows some text. The
 * adapter renders each row as local part plus suffix, and replaceText builds the same string when
 * a row is picked. A focus listener reruns filtering on focus and checks the address format on
 * blur.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import res.ArrayRes;
import app.res.IdRes;
import app.res.LayoutIds;

@SuppressLint("AppCompatCustomView")
public class EmailAutoCompleteTextView extends AutoCompleteTextView{
	private static final String TAG = "EmailAutoCompleteTextView";
    private String[] emailSufixs ;

    private EmailAutoCompleteAdapter adapter;

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        emailSufixs = context.getResources().getStringArray(ArrayRes.email_sufixs);

        // Each suffix gets a leading "@" so that filtering on text such as "@ex" matches entries
        // by prefix.
        String[] suffixArray = new String[emailSufixs.length];
        for (int i = 0 ; i < emailSufixs.length ; i++){
            suffixArray[i] = "@" + emailSufixs [i];
        }

        if(adapter == null){
            adapter = new EmailAutoCompleteAdapter(context,
                    LayoutIds.base_item_auto_complete,suffixArray);
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

	    // 监听焦点变化
	    this.setOnFocusChangeListener(new OnFocusChangeListener() {
	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
			    // Gaining focus with text already present reopens the suggestions without waiting
			    // for a keystroke.
			    if (hasFocus) {
				    String text = getText().toString();
				    if(!"".equals(text)){
					    performFiltering(text,0);
				    }
			    } else {
				    String item = ((EmailAutoCompleteTextView) v).getText().toString();
				    if (item.matches("^[a-zA-Z0-9_]+@[a-zA-Z0-9]+\\.[a-zA-Z0-9]+$")) {
					    Toast t = new Toast(context);
					    ImageView iv = new ImageView(context);
					    t.setView(iv);
					    t.show();
				    }
			    }
		    }
	    });
    }

    @Override
    public boolean enoughToFilter() {
		String text = getText().toString();
	    // Typing alone triggers filtering only once "@" appears after at least one character:
	    // "tom@" passes, while "@x" and "tom" do not.
	    return text.contains("@") && getText().toString().indexOf("@") > 0;
    }

	@Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = text.toString();
        // With no "@", a plain word filters on "@" alone so every suffix is listed; any other text
        // closes the dropdown. With "@", only the tail is used, so "tom@ex" filters on "@ex".
        int indexOfAt = filterText.indexOf("@");
        if(indexOfAt == -1){
            if (filterText.matches("^[a-zA-Z0-9_]+$")) {
                super.performFiltering("@",keyCode);
            } else {
                this.dismissDropDown();
            }
        }else{
            filterText = filterText.substring(indexOfAt);
            super.performFiltering(filterText,keyCode);
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        String string = getText().toString();
        int indexOfAt = string.indexOf("@");
        String prefix = null;
        if(indexOfAt ==-1){
            prefix = string;
        }else{
            prefix = string.substring(0,indexOfAt);
        }
        super.replaceText(prefix+text);
    }

    private class EmailAutoCompleteAdapter extends ArrayAdapter<String>{
        public EmailAutoCompleteAdapter(Context context, int resource,String[] objects) {
            super(context, resource, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row shows the current local part joined to its suffix, read fresh from the
            // field's text every time a row is bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.base_item_auto_complete,null);
            }
            TextView tv = (TextView) convertView.findViewById(IdRes.tv);
            String string = getText().toString();
            int indexOfAt = string.indexOf("@");
            String prefix = null;
            if(indexOfAt ==-1){
                prefix = string;
            }else{
                prefix = string.substring(0,indexOfAt);
            }
            tv.setText(prefix+getItem(position));
            return convertView;
        }
    }
}
