/*
 * Binds the widget_team_result layout into an existing parent, so the parent, not a newly created
 * view, becomes the binding's root. inflate adds the layout's views to parent and runs bind on
 * parent. bind fetches two CircleImageView avatars, name and three set-score text views, a
 * guideline, a scores ConstraintLayout, a rank text and a winner image by id. It passes them to
 * the private constructor, and a missing id raises a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeamResultBinding {
  /**
   * Holds whatever view bind was given; via inflate that is the parent, of any View type, since no
   * cast is applied.
   */
  @NonNull
  private final View rootView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. bind casts to it, so both
   * avatar ids must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView bottomAvatarIv;

  @NonNull
  public final TextView bottomNameTv;

  /**
   * The three set-score text views are separate required fields, and bind fails if any one of them
   * is absent.
   */
  @NonNull
  public final TextView firstSetScoreTv;

  /**
   * A Guideline from ConstraintLayout; holding a reference lets code move it at runtime, for
   * example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline namesGuideline;

  @NonNull
  public final ConstraintLayout scoresLayout;

  @NonNull
  public final TextView secondSetScoreTv;

  @NonNull
  public final TextView teamRankTv;

  @NonNull
  public final TextView thirdSetScoreTv;

  @NonNull
  public final CircleImageView topAvatarIv;

  @NonNull
  public final TextView topNameTv;

  @NonNull
  public final ImageView winnerIv;

  private TeamResultBinding(@NonNull View rootView, @NonNull CircleImageView bottomAvatarIv,
      @NonNull TextView bottomNameTv, @NonNull TextView firstSetScoreTv,
      @NonNull Guideline namesGuideline, @NonNull ConstraintLayout scoresLayout,
      @NonNull TextView secondSetScoreTv, @NonNull TextView teamRankTv,
      @NonNull TextView thirdSetScoreTv, @NonNull CircleImageView topAvatarIv,
      @NonNull TextView topNameTv, @NonNull ImageView winnerIv) {
    this.rootView = rootView;
    this.bottomAvatarIv = bottomAvatarIv;
    this.bottomNameTv = bottomNameTv;
    this.firstSetScoreTv = firstSetScoreTv;
    this.namesGuideline = namesGuideline;
    this.scoresLayout = scoresLayout;
    this.secondSetScoreTv = secondSetScoreTv;
    this.teamRankTv = teamRankTv;
    this.thirdSetScoreTv = thirdSetScoreTv;
    this.topAvatarIv = topAvatarIv;
    this.topNameTv = topNameTv;
    this.winnerIv = winnerIv;
  }

  @NonNull
  public static TeamResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation; a null parent throws with the message parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. Its return
    // value is dropped because the lookups run on parent.
    inflater.inflate(R.layout.widget_team_result, parent);
    // Searching from parent means each id resolves to the first matching view anywhere under it,
    // and that search also covers views the parent already held before this call.
    return bind(parent);
  }

  @NonNull
  public static TeamResultBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the throw can name whichever one was not found.
    int id;
    missingId: {
      id = R.id.bottomAvatarIv;
      CircleImageView bottomAvatarIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomAvatarIv == null) {
        break missingId;
      }

      id = R.id.bottomNameTv;
      TextView bottomNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNameTv == null) {
        break missingId;
      }

      id = R.id.firstSetScoreTv;
      TextView firstSetScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstSetScoreTv == null) {
        break missingId;
      }

      id = R.id.namesGuideline;
      Guideline namesGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (namesGuideline == null) {
        break missingId;
      }

      id = R.id.scoresLayout;
      ConstraintLayout scoresLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scoresLayout == null) {
        break missingId;
      }

      id = R.id.secondSetScoreTv;
      TextView secondSetScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondSetScoreTv == null) {
        break missingId;
      }

      id = R.id.teamRankTv;
      TextView teamRankTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamRankTv == null) {
        break missingId;
      }

      id = R.id.thirdSetScoreTv;
      TextView thirdSetScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdSetScoreTv == null) {
        break missingId;
      }

      id = R.id.topAvatarIv;
      CircleImageView topAvatarIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (topAvatarIv == null) {
        break missingId;
      }

      id = R.id.topNameTv;
      TextView topNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topNameTv == null) {
        break missingId;
      }

      id = R.id.winnerIv;
      ImageView winnerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (winnerIv == null) {
        break missingId;
      }

      // The root is passed uncast, so this return can throw no ClassCastException for the root
      // type.
      return new TeamResultBinding(rootView, bottomAvatarIv, bottomNameTv, firstSetScoreTv,
          namesGuideline, scoresLayout, secondSetScoreTv, teamRankTv, thirdSetScoreTv,
          topAvatarIv, topNameTv, winnerIv);
    }
    // For example, a parent missing only winnerIv passes the ten earlier lookups and then reports
    // winnerIv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
