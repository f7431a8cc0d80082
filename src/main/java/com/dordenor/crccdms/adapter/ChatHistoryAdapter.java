/*
 * Lists earlier chat words and reports a tapped word to the chatHistoryListener given in the
 * constructor. Each row stores its word twice, as the shown text and as the view tag, and the
 * click handler reads the tag back, so a recycled holder always reports the word of its latest
 * bind. ChatHistroyItem is the single-string row model the list is built from.
 */
package com.dordenor.crccdms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ViewHolder> {
    private Context context;
    private List<ChatHistroyItem> itemList;
    chatHistoryListener listener;
    public ChatHistoryAdapter(Context context,List<ChatHistroyItem> itemList,chatHistoryListener listener){
        this.context=context;
        this.itemList=itemList;
        this.listener = listener;
    }

      @Override
      public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          // Passing the parent with attachToRoot false gives the row layout params from the
          // RecyclerView without adding it to the parent yet.
          View view = LayoutInflater.from(context).inflate(R.layout.chat_history_item,viewGroup,false);
          ViewHolder holder = new ViewHolder(view);
          return holder;
      }

      @Override
      public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            ChatHistroyItem item = itemList.get(i);
            holder.chatHistoryView.setText(item.getChatWord());
            holder.chatHistoryView.setTag(item.getChatWord());
            holder.chatHistoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was set to the word in onBindViewHolder; null or empty words are
                    // dropped here, so the listener only receives a non-empty string.
                    String cv = (String) view.getTag();
                    if(cv!=null&&!cv.isEmpty()){
                        listener.onHistoryClick(cv);
                    }
                }
            });
      }

      @Override
      public int getItemCount() {
          return itemList.size();
      }

      public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView chatHistoryView;
        public ViewHolder(@NonNull View view){
            super(view);
            chatHistoryView = view.findViewById(R.id.chat_word);
        }
      }

      /**
       * Holds one word per row; a change through setChatWord shows only after the adapter is
       * notified and the row rebinds.
       */
      public static class ChatHistroyItem {
          private String chatWord;
          public ChatHistroyItem(String chatWord){
              this.chatWord = chatWord;
          }

          public String getChatWord() {
              return chatWord;
          }

          public void setChatWord(String chatWord) {
              this.chatWord = chatWord;
          }
      }

    public interface chatHistoryListener{
        void onHistoryClick(String chatWord);
    }
}
