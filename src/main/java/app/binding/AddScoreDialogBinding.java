/*
 * Binds the views of the dialog_add_score_new layout to typed public fields, so callers reach each
 * view directly instead of searching the tree themselves. inflate builds the tree from the layout
 * resource, attaches it to a parent if asked, and hands its root to bind. bind can also take a
 * root that was inflated elsewhere. bind looks up every id under the root in one fixed sequence
 * and casts each result to its field type. It throws NullPointerException naming the first id it
 * cannot find, and passes included layouts to their own binding classes. The private constructor
 * runs only after every direct lookup has returned a view, so callers get either a populated
 * instance or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;
import com.quadevik.presentation.widgets.match.MatchScoreWidget;
import com.quadevik.presentation.widgets.players.PlayerWidget;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/** View binding for dialog_add_score_new: root (FrameLayout), parent_layout (NestedScrollView). */
public final class AddScoreDialogBinding {
    /**
     * Root of the bound tree, exposed through getRoot. bind fills it by casting its own argument
     * in the final return statement, so the root handed to bind must be a FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Every view field is public and final: set once by the private constructor and never
     * reassigned. A caller can read the references freely but cannot swap one for another view.
     */
    public final ConstraintLayout buttonsLayout;

    /**
     * cancelBtn, defaultBtn, nextBtn and saveResultsBtn are typed TextView, not AppCompatButton
     * like the format buttons. Only TextView members are reachable on them without a further cast.
     */
    public final TextView cancelBtn;

    /**
     * Bound from R.id.cl_default. Several fields drop the underscores, prefixes or suffixes of
     * their ids, so search the layout by the id used in bind, not by the field name.
     */
    public final ConstraintLayout clDefault;

    /**
     * One of four Chip fields, with notCompleted, retired and walkover. Each is looked up from the
     * root on its own, not through matchStatusChips, and each is required.
     */
    public final Chip completed;

    /**
     * Bound from R.id.completedMatch_textView; the field name adds TextView and drops the
     * underscore.
     */
    public final TextView completedMatchTextView;

    /**
     * day, month and time are three independent TextView lookups. bind checks only that each id
     * exists under the root, not where it sits relative to datesLayout.
     */
    public final TextView day;

    /**
     * Bound from R.id.defaultBtn. clDefault and textDefault come from the separate ids cl_default
     * and text_default, so the three fields are unrelated lookups despite the shared word.
     */
    public final TextView defaultBtn;

    /**
     * divider and the three line fields are declared as plain View and bound without a cast. Any
     * view class placed under their ids passes bind.
     */
    public final View divider;

    /**
     * Nested binding for the included doubles_layout. Views inside that include are reached
     * through this object's own fields, not through fields of this class.
     */
    public final DoublesPlayersBinding doublesLayout;

    /**
     * Typed DoublesPlayersBinding2, not DoublesPlayersBinding like doublesLayout above. Code
     * written against doublesLayout's fields does not carry over to the two default slots.
     */
    public final DoublesPlayersBinding2 doublesLayoutDefaultLeft;

    public final DoublesPlayersBinding2 doublesLayoutDefaultRight;

    /**
     * Bound from R.id.errorMessageTv; the field drops the Tv suffix.
     */
    public final TextView errorMessage;

    /**
     * fast4Btn, sets2MtbBtn and sets3Btn are the only AppCompatButton fields. matchFormatToggle is
     * bound by its own ConstraintLayout lookup, and bind checks no link between the toggle and the
     * buttons.
     */
    public final AppCompatButton fast4Btn;

    /**
     * firstGameScores, secondGameScores and thirdGameScores are MatchScoreWidget views bound from
     * firstGameScoresGsw, secondGameScoresGsw and thirdGameScoresGsw. All three are required, so a
     * layout with fewer score widgets fails bind.
     */
    public final MatchScoreWidget firstGameScores;

    /**
     * Bound from R.id.firstPlayerNameTv; its partner secondPlayerName comes from
     * R.id.secondPlayerNameTv.
     */
    public final TextView firstPlayerName;

    /**
     * flLeft, flPlayers and flRight come from fl_left, fl_players and fl_right, and each is cast
     * to FrameLayout.
     */
    public final FrameLayout flLeft;

    public final FrameLayout flPlayers;

    public final FrameLayout flRight;

    /**
     * Bound from R.id.friendlyCb. friendlyInfo1 and friendlyInfo2 come from friendlyInfoTv1 and
     * friendlyInfoTv2, and friendlyLayout comes from ll_friendly.
     */
    public final CheckBox friendlyCheckBox;

    public final TextView friendlyInfo1;

    public final TextView friendlyInfo2;

    /**
     * Bound from R.id.instruction_textView.
     */
    public final TextView instructionText;

    public final View line01;

    public final View line02;

    public final View line03;

    /**
     * Bound from R.id.ll_dates. It sits between line03 and friendlyLayout in the field, parameter
     * and argument lists, which is where its id falls.
     */
    public final LinearLayout datesLayout;

    public final LinearLayout friendlyLayout;

    /**
     * bind casts the view under R.id.loadingWidget to DialogLoadingWidget. The layout must declare
     * that class or a subclass there, or bind throws ClassCastException.
     */
    public final DialogLoadingWidget loadingWidget;

    public final ConstraintLayout matchFormatToggle;

    /**
     * matchStatusChips comes from R.id.matchStatusChips. matchStatusGroup, a HorizontalScrollView,
     * comes from R.id.matchStatus_group; the two names are close, so check which one a change
     * needs.
     */
    public final ChipGroup matchStatusChips;

    public final HorizontalScrollView matchStatusGroup;

    public final TextView month;

    public final TextView nextBtn;

    /**
     * Bound from R.id.nextSaveBtn_layout, a LinearLayout that is separate from the nextBtn and
     * saveResultsBtn lookups.
     */
    public final LinearLayout nextSaveLayout;

    public final Chip notCompleted;

    public final ConstraintLayout pairsLayout;

    /**
     * Separate from scrollView below, which is a plain android ScrollView bound from its own id.
     * The two fields cannot be used in place of each other.
     */
    public final NestedScrollView parentLayout;

    /**
     * playerOne, playerTwo and playerThree come from playerOnePw, playerTwoPw and playerThreePw.
     * In every list here playerThree comes before playerTwo, so these adjacent PlayerWidget
     * arguments are easy to swap by mistake.
     */
    public final PlayerWidget playerOne;

    public final PlayerWidget playerThree;

    public final PlayerWidget playerTwo;

    public final Chip retired;

    public final TextView saveResultsBtn;

    /**
     * Bound from R.id.score_title.
     */
    public final TextView scoreTitle;

    /**
     * scoresGuideline and space are both ConstraintLayout Guideline objects. The field named space
     * is a Guideline, not an android Space view.
     */
    public final Guideline scoresGuideline;

    public final ConstraintLayout scoresLayout;

    public final ScrollView scrollView;

    public final MatchScoreWidget secondGameScores;

    public final TextView secondPlayerName;

    /**
     * Bound from R.id.selectPartner_buttons; selectPartnerText comes from R.id.selectPartnerTxtV.
     */
    public final LinearLayout selectPartnerButtons;

    public final TextView selectPartnerText;

    /**
     * selectWinner and selectYourPair come from selectWinnerTv and selectYourPairTv; whoPlaying
     * comes from whoPlayingTxtV.
     */
    public final TextView selectWinner;

    public final TextView selectYourPair;

    public final AppCompatButton sets2MtbBtn;

    public final AppCompatButton sets3Btn;

    /**
     * Nested binding for the included singles_layout. Its inner views live on this object and were
     * checked by SinglesPlayersBinding.bind, not by this class.
     */
    public final SinglesPlayersBinding singlesLayout;

    /**
     * The singles default slots are SinglesPlayerAvatarBinding, unlike the doubles default slots, which
     * are DoublesPlayersBinding2.
     */
    public final SinglesPlayerAvatarBinding singlesLayoutDefaultLeft;

    public final SinglesPlayerAvatarBinding singlesLayoutDefaultRight;

    public final Guideline space;

    /**
     * Bound from R.id.subTitle_textView.
     */
    public final TextView subTitle;

    /**
     * Bound from R.id.text_default.
     */
    public final TextView textDefault;

    public final MatchScoreWidget thirdGameScores;

    public final TextView time;

    public final Chip walkover;

    public final TextView whoPlaying;

    /**
     * The four CircleImageView fields come from ids ending in Civ, two per winner group. Each
     * group has a FirstPlayer and a SecondPlayer avatar.
     */
    public final CircleImageView winnerFirstGroupFirstPlayer;

    /**
     * winnerFirstGroupLayout and winnerSecondGroupLayout are bound on their own, apart from the
     * avatars. bind does not check that each avatar lies inside its group layout.
     */
    public final ConstraintLayout winnerFirstGroupLayout;

    public final CircleImageView winnerFirstGroupSecondPlayer;

    /**
     * winnerFirstIcon and winnerSecondIcon come from winnerFirstIv and winnerSecondIv.
     * winnerFirstName and winnerSecondName come from winnerFirstNameTv and winnerSecondNameTv.
     */
    public final ImageView winnerFirstIcon;

    public final TextView winnerFirstName;

    public final LinearLayout winnerLayout;

    public final CircleImageView winnerSecondGroupFirstPlayer;

    public final ConstraintLayout winnerSecondGroupLayout;

    public final CircleImageView winnerSecondGroupSecondPlayer;

    public final ImageView winnerSecondIcon;

    public final TextView winnerSecondName;

    /**
     * Called only from bind, after every lookup has succeeded. It does nothing but assign, so a
     * new view needs a field, a parameter, an assignment and an argument in bind, all in matching
     * positions. Many neighbouring parameters share a type, such as the TextView runs or
     * playerOne, playerThree, playerTwo. A misplaced argument still compiles and silently binds a
     * field to the wrong view.
     */
    private AddScoreDialogBinding(
            FrameLayout rootView,
            ConstraintLayout buttonsLayout,
            TextView cancelBtn,
            ConstraintLayout clDefault,
            Chip completed,
            TextView completedMatchTextView,
            TextView day,
            TextView defaultBtn,
            View divider,
            DoublesPlayersBinding doublesLayout,
            DoublesPlayersBinding2 doublesLayoutDefaultLeft,
            DoublesPlayersBinding2 doublesLayoutDefaultRight,
            TextView errorMessage,
            AppCompatButton fast4Btn,
            MatchScoreWidget firstGameScores,
            TextView firstPlayerName,
            FrameLayout flLeft,
            FrameLayout flPlayers,
            FrameLayout flRight,
            CheckBox friendlyCheckBox,
            TextView friendlyInfo1,
            TextView friendlyInfo2,
            TextView instructionText,
            View line01,
            View line02,
            View line03,
            LinearLayout datesLayout,
            LinearLayout friendlyLayout,
            DialogLoadingWidget loadingWidget,
            ConstraintLayout matchFormatToggle,
            ChipGroup matchStatusChips,
            HorizontalScrollView matchStatusGroup,
            TextView month,
            TextView nextBtn,
            LinearLayout nextSaveLayout,
            Chip notCompleted,
            ConstraintLayout pairsLayout,
            NestedScrollView parentLayout,
            PlayerWidget playerOne,
            PlayerWidget playerThree,
            PlayerWidget playerTwo,
            Chip retired,
            TextView saveResultsBtn,
            TextView scoreTitle,
            Guideline scoresGuideline,
            ConstraintLayout scoresLayout,
            ScrollView scrollView,
            MatchScoreWidget secondGameScores,
            TextView secondPlayerName,
            LinearLayout selectPartnerButtons,
            TextView selectPartnerText,
            TextView selectWinner,
            TextView selectYourPair,
            AppCompatButton sets2MtbBtn,
            AppCompatButton sets3Btn,
            SinglesPlayersBinding singlesLayout,
            SinglesPlayerAvatarBinding singlesLayoutDefaultLeft,
            SinglesPlayerAvatarBinding singlesLayoutDefaultRight,
            Guideline space,
            TextView subTitle,
            TextView textDefault,
            MatchScoreWidget thirdGameScores,
            TextView time,
            Chip walkover,
            TextView whoPlaying,
            CircleImageView winnerFirstGroupFirstPlayer,
            ConstraintLayout winnerFirstGroupLayout,
            CircleImageView winnerFirstGroupSecondPlayer,
            ImageView winnerFirstIcon,
            TextView winnerFirstName,
            LinearLayout winnerLayout,
            CircleImageView winnerSecondGroupFirstPlayer,
            ConstraintLayout winnerSecondGroupLayout,
            CircleImageView winnerSecondGroupSecondPlayer,
            ImageView winnerSecondIcon,
            TextView winnerSecondName) {
        // Each assignment stores the reference it was given. The fields are final, so they keep
        // pointing at these views for the life of the binding, even if a view is later removed
        // from the tree.
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.cancelBtn = cancelBtn;
        this.clDefault = clDefault;
        this.completed = completed;
        this.completedMatchTextView = completedMatchTextView;
        this.day = day;
        this.defaultBtn = defaultBtn;
        this.divider = divider;
        this.doublesLayout = doublesLayout;
        this.doublesLayoutDefaultLeft = doublesLayoutDefaultLeft;
        this.doublesLayoutDefaultRight = doublesLayoutDefaultRight;
        this.errorMessage = errorMessage;
        this.fast4Btn = fast4Btn;
        this.firstGameScores = firstGameScores;
        this.firstPlayerName = firstPlayerName;
        this.flLeft = flLeft;
        this.flPlayers = flPlayers;
        this.flRight = flRight;
        this.friendlyCheckBox = friendlyCheckBox;
        this.friendlyInfo1 = friendlyInfo1;
        this.friendlyInfo2 = friendlyInfo2;
        this.instructionText = instructionText;
        this.line01 = line01;
        this.line02 = line02;
        this.line03 = line03;
        this.datesLayout = datesLayout;
        this.friendlyLayout = friendlyLayout;
        this.loadingWidget = loadingWidget;
        this.matchFormatToggle = matchFormatToggle;
        this.matchStatusChips = matchStatusChips;
        this.matchStatusGroup = matchStatusGroup;
        this.month = month;
        this.nextBtn = nextBtn;
        this.nextSaveLayout = nextSaveLayout;
        this.notCompleted = notCompleted;
        this.pairsLayout = pairsLayout;
        this.parentLayout = parentLayout;
        // The assignments follow the parameter order, so playerThree is set between playerOne and
        // playerTwo. Each one still goes to its same-named field.
        this.playerOne = playerOne;
        this.playerThree = playerThree;
        this.playerTwo = playerTwo;
        this.retired = retired;
        this.saveResultsBtn = saveResultsBtn;
        this.scoreTitle = scoreTitle;
        this.scoresGuideline = scoresGuideline;
        this.scoresLayout = scoresLayout;
        this.scrollView = scrollView;
        this.secondGameScores = secondGameScores;
        this.secondPlayerName = secondPlayerName;
        this.selectPartnerButtons = selectPartnerButtons;
        this.selectPartnerText = selectPartnerText;
        this.selectWinner = selectWinner;
        this.selectYourPair = selectYourPair;
        this.sets2MtbBtn = sets2MtbBtn;
        this.sets3Btn = sets3Btn;
        // The three singles bindings are stored exactly as bind built them. This class wraps none
        // of them further and only keeps the references.
        this.singlesLayout = singlesLayout;
        this.singlesLayoutDefaultLeft = singlesLayoutDefaultLeft;
        this.singlesLayoutDefaultRight = singlesLayoutDefaultRight;
        this.space = space;
        this.subTitle = subTitle;
        this.textDefault = textDefault;
        this.thirdGameScores = thirdGameScores;
        this.time = time;
        this.walkover = walkover;
        this.whoPlaying = whoPlaying;
        this.winnerFirstGroupFirstPlayer = winnerFirstGroupFirstPlayer;
        this.winnerFirstGroupLayout = winnerFirstGroupLayout;
        this.winnerFirstGroupSecondPlayer = winnerFirstGroupSecondPlayer;
        this.winnerFirstIcon = winnerFirstIcon;
        this.winnerFirstName = winnerFirstName;
        this.winnerLayout = winnerLayout;
        this.winnerSecondGroupFirstPlayer = winnerSecondGroupFirstPlayer;
        this.winnerSecondGroupLayout = winnerSecondGroupLayout;
        this.winnerSecondGroupSecondPlayer = winnerSecondGroupSecondPlayer;
        this.winnerSecondIcon = winnerSecondIcon;
        this.winnerSecondName = winnerSecondName;
    }

    /**
     * Returns the root that bind received, already cast to FrameLayout. When inflate was used, it
     * is the freshly inflated layout root, and it has a parent only if attachToParent was true.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the root itself afterward, so bind always receives
     * the layout's own root rather than parent. parent may be null when attachToParent is false.
     * When attachToParent is true, a null parent throws NullPointerException at addView. Example:
     * inflate(inflater, container, true) adds the new FrameLayout to container and returns a
     * binding whose getRoot is that FrameLayout, not container.
     */
    public static AddScoreDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a non-null parent with false still lets the inflater build the root's layout
        // params from parent without attaching it.
        View root = inflater.inflate(R.layout.dialog_add_score_new, parent, false);
        // The root is attached before bind runs. If bind then throws on a missing or mistyped
        // view, the root stays attached to parent with no binding returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs the same checks whether or not the root was attached above.
        return bind(root);
    }

    /**
     * Works on any root view, whether it came from inflate or was inflated elsewhere. The lookups
     * run in one fixed sequence and stop at the first missing id, so a layout lacking several
     * views reports only the earliest one in this order. Each found view is cast to its field
     * type, and a view of another class throws ClassCastException instead of NullPointerException.
     * Every lookup is required: no path leaves a field null.
     */
    public static AddScoreDialogBinding bind(View rootView) {
        // One local id is reused for every lookup, so each failure message names exactly the id
        // that was just searched.
        int id = R.id.buttonsLayout;
        ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows a
            // readable name ending in id/buttonsLayout rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cancelBtn;
        TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_default;
        ConstraintLayout clDefault = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clDefault == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.completed;
        Chip completed = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (completed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.completedMatch_textView;
        TextView completedMatchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (completedMatchTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.day;
        TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (day == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.defaultBtn;
        TextView defaultBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (defaultBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.divider;
        // This lookup has no cast because divider is declared as View. It can fail only by
        // returning null, never by a type mismatch.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // doubles_layout is an included layout. Its view is only checked for presence here; its
        // own children are checked inside DoublesPlayersBinding.bind, and a failure there comes out
        // of that call instead.
        id = R.id.doubles_layout;
        View doublesLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (doublesLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        DoublesPlayersBinding doublesLayout = DoublesPlayersBinding.bind(doublesLayoutView);

        // The left and right default slots share DoublesPlayersBinding2, but each bind call wraps a
        // different view, so the two fields are independent instances.
        id = R.id.doubles_layout_default_left;
        View doublesLayoutDefaultLeftView = ViewBindings.findChildViewById(rootView, id);
        if (doublesLayoutDefaultLeftView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        DoublesPlayersBinding2 doublesLayoutDefaultLeft = DoublesPlayersBinding2.bind(doublesLayoutDefaultLeftView);

        id = R.id.doubles_layout_default_right;
        View doublesLayoutDefaultRightView = ViewBindings.findChildViewById(rootView, id);
        if (doublesLayoutDefaultRightView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        DoublesPlayersBinding2 doublesLayoutDefaultRight = DoublesPlayersBinding2.bind(doublesLayoutDefaultRightView);

        id = R.id.errorMessageTv;
        TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Example of the stop-at-first rule: if both fast4Btn and sets3Btn were absent, the
        // exception names only fast4Btn, since sets3Btn is checked much later in this sequence.
        id = R.id.fast4Btn;
        AppCompatButton fast4Btn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (fast4Btn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.firstGameScoresGsw;
        // MatchScoreWidget is a custom view class. The cast succeeds only if the layout declares
        // this class or a subclass for the id, so renaming or moving the widget class must be
        // matched in the layout.
        MatchScoreWidget firstGameScores = (MatchScoreWidget) ViewBindings.findChildViewById(rootView, id);
        if (firstGameScores == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.firstPlayerNameTv;
        TextView firstPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstPlayerName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fl_left;
        FrameLayout flLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fl_players;
        FrameLayout flPlayers = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flPlayers == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fl_right;
        FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.friendlyCb;
        // The CheckBox cast requires R.id.friendlyCb to be a CheckBox or subclass. A plain
        // TextView or a switch of another class under that id throws ClassCastException here.
        CheckBox friendlyCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (friendlyCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.friendlyInfoTv1;
        TextView friendlyInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (friendlyInfo1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.friendlyInfoTv2;
        TextView friendlyInfo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (friendlyInfo2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.instruction_textView;
        TextView instructionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (instructionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line01;
        View line01 = ViewBindings.findChildViewById(rootView, id);
        if (line01 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line02;
        View line02 = ViewBindings.findChildViewById(rootView, id);
        if (line02 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line03;
        View line03 = ViewBindings.findChildViewById(rootView, id);
        if (line03 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_dates;
        LinearLayout datesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (datesLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_friendly;
        LinearLayout friendlyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (friendlyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.loadingWidget;
        DialogLoadingWidget loadingWidget = (DialogLoadingWidget) ViewBindings.findChildViewById(rootView, id);
        if (loadingWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.matchFormatToggle;
        ConstraintLayout matchFormatToggle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (matchFormatToggle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.matchStatusChips;
        ChipGroup matchStatusChips = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
        if (matchStatusChips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.matchStatus_group;
        // matchStatus_group must be a HorizontalScrollView. The ChipGroup just above is a separate
        // lookup with its own id, so the two may not share an id in the layout.
        HorizontalScrollView matchStatusGroup = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
        if (matchStatusGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.month;
        TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (month == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nextBtn;
        TextView nextBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nextSaveBtn_layout;
        LinearLayout nextSaveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (nextSaveLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.not_completed;
        Chip notCompleted = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (notCompleted == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pairsLayout;
        ConstraintLayout pairsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (pairsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.parent_layout;
        // parent_layout is searched under rootView like every other id. Its type is fixed to
        // NestedScrollView by the cast, so switching the layout to another scroll container breaks
        // bind.
        NestedScrollView parentLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (parentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.playerOnePw;
        // playerOnePw, playerThreePw and playerTwoPw are checked in this order. A layout lacking
        // both playerThreePw and playerTwoPw reports only playerThreePw.
        PlayerWidget playerOne = (PlayerWidget) ViewBindings.findChildViewById(rootView, id);
        if (playerOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.playerThreePw;
        PlayerWidget playerThree = (PlayerWidget) ViewBindings.findChildViewById(rootView, id);
        if (playerThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.playerTwoPw;
        PlayerWidget playerTwo = (PlayerWidget) ViewBindings.findChildViewById(rootView, id);
        if (playerTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.retired;
        Chip retired = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (retired == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.saveResultsBtn;
        TextView saveResultsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (saveResultsBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.score_title;
        TextView scoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (scoreTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scoresGuideline;
        // Guidelines go through the same required check as visible views, so removing one from the
        // layout also makes bind throw.
        Guideline scoresGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (scoresGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scoresLayout;
        ConstraintLayout scoresLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (scoresLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scrollView;
        // A second scroll container. R.id.scrollView must resolve to android.widget.ScrollView,
        // while parent_layout above had to be a NestedScrollView.
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secondGameScoresGsw;
        MatchScoreWidget secondGameScores = (MatchScoreWidget) ViewBindings.findChildViewById(rootView, id);
        if (secondGameScores == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secondPlayerNameTv;
        TextView secondPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondPlayerName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.selectPartner_buttons;
        LinearLayout selectPartnerButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (selectPartnerButtons == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.selectPartnerTxtV;
        TextView selectPartnerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (selectPartnerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.selectWinnerTv;
        TextView selectWinner = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (selectWinner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.selectYourPairTv;
        TextView selectYourPair = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (selectYourPair == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sets2MtbBtn;
        // sets2MtbBtn and sets3Btn come just before the singles bindings. A failure in
        // SinglesPlayersBinding.bind therefore means every id up to sets3Btn was already found.
        AppCompatButton sets2MtbBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (sets2MtbBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sets3Btn;
        AppCompatButton sets3Btn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (sets3Btn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Same pattern as doubles_layout: a presence check here, with its inner views checked by
        // SinglesPlayersBinding.bind.
        id = R.id.singles_layout;
        View singlesLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (singlesLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        SinglesPlayersBinding singlesLayout = SinglesPlayersBinding.bind(singlesLayoutView);

        // Singles default slots use SinglesPlayerAvatarBinding, while the doubles slots above use
        // DoublesPlayersBinding2. The two kinds of slot are not interchangeable.
        id = R.id.singles_layout_default_left;
        View singlesLayoutDefaultLeftView = ViewBindings.findChildViewById(rootView, id);
        if (singlesLayoutDefaultLeftView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        SinglesPlayerAvatarBinding singlesLayoutDefaultLeft = SinglesPlayerAvatarBinding.bind(singlesLayoutDefaultLeftView);

        id = R.id.singles_layout_default_right;
        View singlesLayoutDefaultRightView = ViewBindings.findChildViewById(rootView, id);
        if (singlesLayoutDefaultRightView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        SinglesPlayerAvatarBinding singlesLayoutDefaultRight = SinglesPlayerAvatarBinding.bind(singlesLayoutDefaultRightView);

        id = R.id.space;
        // R.id.space must resolve to a ConstraintLayout Guideline, so an android Space view placed
        // under that id fails the cast.
        Guideline space = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.subTitle_textView;
        TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_default;
        TextView textDefault = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDefault == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.thirdGameScoresGsw;
        // thirdGameScoresGsw is required like the first two score widgets. bind has no optional
        // lookups, so every id here must exist in the layout even when a view is meant to stay
        // hidden.
        MatchScoreWidget thirdGameScores = (MatchScoreWidget) ViewBindings.findChildViewById(rootView, id);
        if (thirdGameScores == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.time;
        TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.walkover;
        Chip walkover = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (walkover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.whoPlayingTxtV;
        TextView whoPlaying = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (whoPlaying == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerFirstGroupFirstPlayerCiv;
        // The winner avatar and layout lookups run last. If bind reaches them, every earlier id
        // has already been found, and all six included layouts have been bound.
        CircleImageView winnerFirstGroupFirstPlayer = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerFirstGroupFirstPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerFirstGroupLayout;
        ConstraintLayout winnerFirstGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (winnerFirstGroupLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerFirstGroupSecondPlayerCiv;
        CircleImageView winnerFirstGroupSecondPlayer = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerFirstGroupSecondPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerFirstIv;
        ImageView winnerFirstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerFirstIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerFirstNameTv;
        TextView winnerFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (winnerFirstName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerLayout;
        LinearLayout winnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (winnerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerSecondGroupFirstPlayerCiv;
        CircleImageView winnerSecondGroupFirstPlayer = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerSecondGroupFirstPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerSecondGroupLayout;
        ConstraintLayout winnerSecondGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (winnerSecondGroupLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerSecondGroupSecondPlayerCiv;
        CircleImageView winnerSecondGroupSecondPlayer = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerSecondGroupSecondPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerSecondIv;
        ImageView winnerSecondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (winnerSecondIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.winnerSecondNameTv;
        // winnerSecondNameTv is the final child check. Once it passes, no view field handed to the
        // constructor below is null.
        TextView winnerSecondName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (winnerSecondName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to FrameLayout only here, after all children are found, so a root of
        // another class throws ClassCastException at this point. The arguments must follow the
        // constructor's parameter order exactly, since neighbouring arguments of the same type
        // would still compile if swapped.
        return new AddScoreDialogBinding(
                (FrameLayout) rootView,
                buttonsLayout,
                cancelBtn,
                clDefault,
                completed,
                completedMatchTextView,
                day,
                defaultBtn,
                divider,
                doublesLayout,
                doublesLayoutDefaultLeft,
                doublesLayoutDefaultRight,
                errorMessage,
                fast4Btn,
                firstGameScores,
                firstPlayerName,
                flLeft,
                flPlayers,
                flRight,
                friendlyCheckBox,
                friendlyInfo1,
                friendlyInfo2,
                instructionText,
                line01,
                line02,
                line03,
                datesLayout,
                friendlyLayout,
                loadingWidget,
                matchFormatToggle,
                matchStatusChips,
                matchStatusGroup,
                month,
                nextBtn,
                nextSaveLayout,
                notCompleted,
                pairsLayout,
                parentLayout,
                playerOne,
                playerThree,
                playerTwo,
                retired,
                saveResultsBtn,
                scoreTitle,
                scoresGuideline,
                scoresLayout,
                scrollView,
                secondGameScores,
                secondPlayerName,
                selectPartnerButtons,
                selectPartnerText,
                selectWinner,
                selectYourPair,
                sets2MtbBtn,
                sets3Btn,
                singlesLayout,
                singlesLayoutDefaultLeft,
                singlesLayoutDefaultRight,
                space,
                subTitle,
                textDefault,
                thirdGameScores,
                time,
                walkover,
                whoPlaying,
                winnerFirstGroupFirstPlayer,
                winnerFirstGroupLayout,
                winnerFirstGroupSecondPlayer,
                winnerFirstIcon,
                winnerFirstName,
                winnerLayout,
                winnerSecondGroupFirstPlayer,
                winnerSecondGroupLayout,
                winnerSecondGroupSecondPlayer,
                winnerSecondIcon,
                winnerSecondName);
    }
}
