/*
 * Binds the eleven child views of the widget_player_result layout. inflate always attaches the
 * layout to the given parent and then calls bind on that parent, so the parent acts as the
 * binding's root. bind looks up each child by id in a fixed nested order and builds the binding
 * only when all eleven exist. The first id that comes back null is reported in the thrown
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.PlayerImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The fields come in pairs for the first and second player: avatar, layout, name text and set
 * score. A third set score, a scores container and a winner icon complete the set.
 */
public final class WidgetPlayerResultBinding {
    public final PlayerImageView firstPlayerAvatar;
    public final LinearLayout firstPlayerLayout;
    public final TextView firstPlayerNameText;
    public final TextView firstSetScoreText;
    public final ConstraintLayout scoresLayout;
    public final PlayerImageView secondPlayerAvatar;
    public final LinearLayout secondPlayerLayout;
    public final TextView secondPlayerNameText;
    public final TextView secondSetScoreText;
    public final TextView thirdSetScoreText;
    /**
     * Holds whatever view bind received, without a cast, so the root can be any view type that
     * contains all eleven children.
     */
    private final View view;
    public final ImageView winnerIcon;

    /**
     * Parameters follow field declaration order, except that view comes first and winnerIcon last.
     * Swapping two TextView arguments would still compile, so the order needs care.
     */
    private WidgetPlayerResultBinding(View view, PlayerImageView firstPlayerAvatar, LinearLayout firstPlayerLayout, TextView firstPlayerNameText, TextView firstSetScoreText, ConstraintLayout scoresLayout, PlayerImageView secondPlayerAvatar, LinearLayout secondPlayerLayout, TextView secondPlayerNameText, TextView secondSetScoreText, TextView thirdSetScoreText, ImageView winnerIcon) {
        this.view = view;
        this.firstPlayerAvatar = firstPlayerAvatar;
        this.firstPlayerLayout = firstPlayerLayout;
        this.firstPlayerNameText = firstPlayerNameText;
        this.firstSetScoreText = firstSetScoreText;
        this.scoresLayout = scoresLayout;
        this.secondPlayerAvatar = secondPlayerAvatar;
        this.secondPlayerLayout = secondPlayerLayout;
        this.secondPlayerNameText = secondPlayerNameText;
        this.secondSetScoreText = secondSetScoreText;
        this.thirdSetScoreText = thirdSetScoreText;
        this.winnerIcon = winnerIcon;
    }

    /**
     * A non-null parent is required. inflate(resource, root) attaches the inflated views to
     * viewGroup, and bind then searches viewGroup for them.
     */
    public static WidgetPlayerResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.widget_player_result, viewGroup);
            return bind(viewGroup);
        }
        // A null parent fails before any inflation, with the message "parent".
        throw new NullPointerException("parent");
    }

    /**
     * Each lookup runs only if the previous one succeeded, so a layout missing several ids reports
     * just the first in this order. For example, if scoresLayout and winnerIv are both missing,
     * the message names scoresLayout.
     */
    public static WidgetPlayerResultBinding bind(View view) {
        // The avatar ids end in Piv and the text ids end in Tv, while the fields end in Avatar and
        // Text; firstPlayerAvatarPiv, for example, fills firstPlayerAvatar.
        int id = R.id.firstPlayerAvatarPiv;
        PlayerImageView firstPlayerAvatar = (PlayerImageView) ViewBindings.findChildViewById(view, id);
        if (firstPlayerAvatar != null) {
            id = R.id.firstPlayerLayout;
            LinearLayout firstPlayerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstPlayerLayout != null) {
                id = R.id.firstPlayerNameTv;
                TextView firstPlayerNameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstPlayerNameText != null) {
                    id = R.id.firstSetScoreTv;
                    TextView firstSetScoreText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (firstSetScoreText != null) {
                        // scoresLayout is the only ConstraintLayout in the chain; a view with this
                        // id but a different type fails here with ClassCastException, not the
                        // missing-view error.
                        id = R.id.scoresLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.secondPlayerAvatarPiv;
                            PlayerImageView secondPlayerAvatar = (PlayerImageView) ViewBindings.findChildViewById(view, id);
                            if (secondPlayerAvatar != null) {
                                id = R.id.secondPlayerLayout;
                                LinearLayout secondPlayerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (secondPlayerLayout != null) {
                                    id = R.id.secondPlayerNameTv;
                                    TextView secondPlayerNameText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (secondPlayerNameText != null) {
                                        id = R.id.secondSetScoreTv;
                                        TextView secondSetScoreText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (secondSetScoreText != null) {
                                            // The third set score is required like the other two,
                                            // so a layout without thirdSetScoreTv cannot be bound.
                                            id = R.id.thirdSetScoreTv;
                                            TextView thirdSetScoreText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (thirdSetScoreText != null) {
                                                // winnerIv is the last lookup, so the winner icon is
                                                // only checked once all ten earlier children have
                                                // been found.
                                                id = R.id.winnerIv;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView != null) {
                                                    // The winner icon is resolved from winnerIv and
                                                    // passed last, matching the constructor's parameter
                                                    // order.
                                                    return new WidgetPlayerResultBinding(view, firstPlayerAvatar, firstPlayerLayout, firstPlayerNameText, firstSetScoreText, constraintLayout, secondPlayerAvatar, secondPlayerLayout, secondPlayerNameText, secondSetScoreText, thirdSetScoreText, imageView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was reassigned before each lookup, so this message names the child whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
