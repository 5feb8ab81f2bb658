package com.like;

/**
 * Stand-in for the LikeButton library's listener (no registry serves it).
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
