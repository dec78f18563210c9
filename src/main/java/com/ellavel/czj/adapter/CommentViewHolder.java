/*
 * Caches the views of a comment row, including the five star ImageViews that setStars fills in
 * order from first to fifth.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.view.CircleImageView;

class CommentViewHolder {
	TextView phoneView;
	TextView scoreView;
	TextView contentView;
	TextView itemView;
	TextView dateView;
	CircleImageView avatarView;
	ImageView starView1;
	ImageView starView2;
	ImageView starView3;
	ImageView starView4;
	ImageView starView5;
}
