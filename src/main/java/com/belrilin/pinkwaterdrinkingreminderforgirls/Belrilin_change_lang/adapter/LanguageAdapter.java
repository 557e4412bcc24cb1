/*
 * Shows a list of languages, each row with a flag, a name and a check mark for the item marked
 * selected, and passes a tapped language's name back to the ChangeLanguage screen. Rows are
 * recycled through a ViewHolder kept in the view's tag. The list is the one passed to the
 * constructor, not a copy, so changes made here are seen by the caller.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.ChangeLanguage;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.model.LanguageItem;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, so this initial empty list is never the one the adapter
     * reads.
     */
    ArrayList<LanguageItem> items = new ArrayList<>();
    ChangeLanguage activity;

    public LanguageAdapter(ChangeLanguage activity, ArrayList<LanguageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated once and its child lookups are cached in the tag; a recycled row
        // reads that holder back instead of searching its children again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.language_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.flagView.setImageResource(items.get(position).getFlagResId());
        holder.nameView.setText(items.get(position).getLanguageName());

        // Only the exact string "true" shows the check mark; selected must not be null here, or
        // equals throws.
        if (items.get(position).getSelected().equals("true")) {
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            holder.doneView.setVisibility(View.GONE);
        }

        // Set again on every bind so a recycled row acts on the position it now shows, not the one
        // it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String languageName = items.get(position).getLanguageName();
                items.get(position).setSelected("true");
                activity.selectLanguage(languageName);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        ImageView flagView, doneView;
        TextView nameView;
        LinearLayout languageLayout;

        public ViewHolder(View convertView) {
            flagView = (ImageView) convertView.findViewById(R.id.iv_flag);
            doneView = (ImageView) convertView.findViewById(R.id.iv_done);
            nameView = (TextView) convertView.findViewById(R.id.tv_language_name);
            languageLayout = (LinearLayout) convertView.findViewById(R.id.ll_language);
        }
    }
}
