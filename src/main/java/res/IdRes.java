package res;

/**
 * The app's view ids under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class IdRes {

    public static int albumText = com.quaroria.englishtutor.R.id.albumText;

    public static int animation_view = com.quaroria.englishtutor.R.id.animation_view;

    public static int artist_text = com.quaroria.englishtutor.R.id.artist_text;

    public static int artistText = com.quaroria.englishtutor.R.id.artistText;

    public static int back_icon = com.quaroria.englishtutor.R.id.back_icon;

    public static int bottom_layout = com.quaroria.englishtutor.R.id.bottom_layout;

    public static int btn_share = com.quaroria.englishtutor.R.id.btn_share;

    public static int btn_toggle_all = com.quaroria.englishtutor.R.id.btn_toggle_all;

    public static int card = com.quaroria.englishtutor.R.id.card;

    public static int close_icon = com.quaroria.englishtutor.R.id.close_icon;

    public static int close_image = com.quaroria.englishtutor.R.id.close_image;

    public static int constraint_layout = com.quaroria.englishtutor.R.id.constraint_layout;

    public static int content_layout = com.quaroria.englishtutor.R.id.content_layout;

    public static int content_recycler_view = com.quaroria.englishtutor.R.id.content_recycler_view;

    public static int controlsBinding = com.quaroria.englishtutor.R.id.controlsBinding;

    public static int count_text = com.quaroria.englishtutor.R.id.count_text;

    public static int coverImage = com.quaroria.englishtutor.R.id.coverImage;

    public static int date_text = com.quaroria.englishtutor.R.id.date_text;

    public static int detailText = com.quaroria.englishtutor.R.id.detailText;

    public static int divider = com.quaroria.englishtutor.R.id.divider;

    public static int divider_highlight = com.quaroria.englishtutor.R.id.divider_highlight;

    public static int dividerOne = com.quaroria.englishtutor.R.id.dividerOne;

    public static int dividerThree = com.quaroria.englishtutor.R.id.dividerThree;

    public static int dividerTwo = com.quaroria.englishtutor.R.id.dividerTwo;

    public static int drawer_caption = com.quaroria.englishtutor.R.id.drawer_caption;

    public static int drawer_hint = com.quaroria.englishtutor.R.id.drawer_hint;

    public static int drawer_layout = com.quaroria.englishtutor.R.id.drawer_layout;

    public static int drawer_recycler_view = com.quaroria.englishtutor.R.id.drawer_recycler_view;

    public static int drawer_status = com.quaroria.englishtutor.R.id.drawer_status;

    public static int drawer_subtitle = com.quaroria.englishtutor.R.id.drawer_subtitle;

    public static int drawer_title = com.quaroria.englishtutor.R.id.drawer_title;

    public static int duration_text = com.quaroria.englishtutor.R.id.duration_text;

    public static int elapsed_text = com.quaroria.englishtutor.R.id.elapsed_text;

    public static int end_container = com.quaroria.englishtutor.R.id.end_container;

    public static int favorite_icon = com.quaroria.englishtutor.R.id.favorite_icon;

    public static int filter_icon = com.quaroria.englishtutor.R.id.filter_icon;

    public static int footerText = com.quaroria.englishtutor.R.id.footerText;

    public static int footerTextCardLayout = com.quaroria.englishtutor.R.id.footerTextCardLayout;

    public static int group = com.quaroria.englishtutor.R.id.group;

    public static int groupBody = com.quaroria.englishtutor.R.id.groupBody;

    public static int groupExtra = com.quaroria.englishtutor.R.id.groupExtra;

    public static int groupFooter = com.quaroria.englishtutor.R.id.groupFooter;

    public static int groupHeader = com.quaroria.englishtutor.R.id.groupHeader;

    public static int header = com.quaroria.englishtutor.R.id.header;

    public static int icon = com.quaroria.englishtutor.R.id.icon;

    public static int imageBottom = com.quaroria.englishtutor.R.id.imageBottom;

    public static int imageLeft = com.quaroria.englishtutor.R.id.imageLeft;

    public static int imageRight = com.quaroria.englishtutor.R.id.imageRight;

    public static int imageTop = com.quaroria.englishtutor.R.id.imageTop;

    public static int imageView = com.quaroria.englishtutor.R.id.imageView;

    public static int includedBinding = com.quaroria.englishtutor.R.id.includedBinding;

    public static int iv_ad_free = com.quaroria.englishtutor.R.id.iv_ad_free;

    public static int iv_back = com.quaroria.englishtutor.R.id.iv_back;

    public static int iv_bookmark = com.quaroria.englishtutor.R.id.iv_bookmark;

    public static int iv_close_drawer = com.quaroria.englishtutor.R.id.iv_close_drawer;

    public static int iv_collection = com.quaroria.englishtutor.R.id.iv_collection;

    public static int iv_favorite = com.quaroria.englishtutor.R.id.iv_favorite;

    public static int iv_tone = com.quaroria.englishtutor.R.id.iv_tone;

    public static int label_text = com.quaroria.englishtutor.R.id.label_text;

    public static int labelEight = com.quaroria.englishtutor.R.id.labelEight;

    public static int labelFive = com.quaroria.englishtutor.R.id.labelFive;

    public static int labelFour = com.quaroria.englishtutor.R.id.labelFour;

    public static int labelOne = com.quaroria.englishtutor.R.id.labelOne;

    public static int labelSeven = com.quaroria.englishtutor.R.id.labelSeven;

    public static int labelSix = com.quaroria.englishtutor.R.id.labelSix;

    public static int labelThree = com.quaroria.englishtutor.R.id.labelThree;

    public static int labelTwo = com.quaroria.englishtutor.R.id.labelTwo;

    public static int list_recycler_view = com.quaroria.englishtutor.R.id.list_recycler_view;

    public static int list_subtitle = com.quaroria.englishtutor.R.id.list_subtitle;

    public static int list_title = com.quaroria.englishtutor.R.id.list_title;

    public static int ll_ad_consent = com.quaroria.englishtutor.R.id.ll_ad_consent;

    public static int ll_ad_free = com.quaroria.englishtutor.R.id.ll_ad_free;

    public static int ll_confirm_dialog = com.quaroria.englishtutor.R.id.ll_confirm_dialog;

    public static int ll_drawer_top = com.quaroria.englishtutor.R.id.ll_drawer_top;

    public static int ll_license = com.quaroria.englishtutor.R.id.ll_license;

    public static int ll_privacy_policy = com.quaroria.englishtutor.R.id.ll_privacy_policy;

    public static int ll_rate_app = com.quaroria.englishtutor.R.id.ll_rate_app;

    public static int ll_share_app = com.quaroria.englishtutor.R.id.ll_share_app;

    public static int logo_image = com.quaroria.englishtutor.R.id.logo_image;

    public static int lyrics_text = com.quaroria.englishtutor.R.id.lyrics_text;

    public static int lyricsText = com.quaroria.englishtutor.R.id.lyricsText;

    public static int menu_image = com.quaroria.englishtutor.R.id.menu_image;

    public static int more_icon = com.quaroria.englishtutor.R.id.more_icon;

    public static int navigation_view = com.quaroria.englishtutor.R.id.navigation_view;

    public static int next_icon = com.quaroria.englishtutor.R.id.next_icon;

    public static int nextButton = com.quaroria.englishtutor.R.id.nextButton;

    public static int note_text = com.quaroria.englishtutor.R.id.note_text;

    public static int panel = com.quaroria.englishtutor.R.id.panel;

    public static int play_icon = com.quaroria.englishtutor.R.id.play_icon;

    public static int playButton = com.quaroria.englishtutor.R.id.playButton;

    public static int playerGroup = com.quaroria.englishtutor.R.id.playerGroup;

    public static int playerScrollView = com.quaroria.englishtutor.R.id.playerScrollView;

    public static int playerTitleText = com.quaroria.englishtutor.R.id.playerTitleText;

    public static int prev_icon = com.quaroria.englishtutor.R.id.prev_icon;

    public static int prevButton = com.quaroria.englishtutor.R.id.prevButton;

    public static int price_text = com.quaroria.englishtutor.R.id.price_text;

    public static int recyclerBottom = com.quaroria.englishtutor.R.id.recyclerBottom;

    public static int recyclerMiddle = com.quaroria.englishtutor.R.id.recyclerMiddle;

    public static int recyclerTop = com.quaroria.englishtutor.R.id.recyclerTop;

    public static int recyclerView = com.quaroria.englishtutor.R.id.recyclerView;

    public static int repeat_icon = com.quaroria.englishtutor.R.id.repeat_icon;

    public static int repeatImage = com.quaroria.englishtutor.R.id.repeatImage;

    public static int scroll_view = com.quaroria.englishtutor.R.id.scroll_view;

    public static int scrollView = com.quaroria.englishtutor.R.id.scrollView;

    public static int search_icon = com.quaroria.englishtutor.R.id.search_icon;

    public static int seek_bar = com.quaroria.englishtutor.R.id.seek_bar;

    public static int seekBar = com.quaroria.englishtutor.R.id.seekBar;

    public static int share_icon = com.quaroria.englishtutor.R.id.share_icon;

    public static int shuffle_icon = com.quaroria.englishtutor.R.id.shuffle_icon;

    public static int shuffleImage = com.quaroria.englishtutor.R.id.shuffleImage;

    public static int status_text = com.quaroria.englishtutor.R.id.status_text;

    public static int subtitleText = com.quaroria.englishtutor.R.id.subtitleText;

    public static int subtitleTextCardLayout = com.quaroria.englishtutor.R.id.subtitleTextCardLayout;

    public static int time_text = com.quaroria.englishtutor.R.id.time_text;

    public static int timeElapsedText = com.quaroria.englishtutor.R.id.timeElapsedText;

    public static int timeTotalText = com.quaroria.englishtutor.R.id.timeTotalText;

    public static int titleText = com.quaroria.englishtutor.R.id.titleText;

    public static int titleTextCard = com.quaroria.englishtutor.R.id.titleTextCard;

    public static int titleTextCardLayout = com.quaroria.englishtutor.R.id.titleTextCardLayout;

    public static int track_title = com.quaroria.englishtutor.R.id.track_title;

    public static int tv_bookmark = com.quaroria.englishtutor.R.id.tv_bookmark;

    public static int tv_copy = com.quaroria.englishtutor.R.id.tv_copy;

    public static int tv_highlight = com.quaroria.englishtutor.R.id.tv_highlight;

    public static int tv_search = com.quaroria.englishtutor.R.id.tv_search;

    public static int tv_share = com.quaroria.englishtutor.R.id.tv_share;

    public static int tv_speak = com.quaroria.englishtutor.R.id.tv_speak;

    public static int tv_title = com.quaroria.englishtutor.R.id.tv_title;

    public static int tv_translate = com.quaroria.englishtutor.R.id.tv_translate;

    public static int valueText = com.quaroria.englishtutor.R.id.valueText;

    public static int view_ad_consent_divider = com.quaroria.englishtutor.R.id.view_ad_consent_divider;
}
