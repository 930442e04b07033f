/*
 * Fixed integer ids of the picture categories, one per constant, running from 101 to 114. None of
 * them is 0, which LiveFeedFragment treats as no category.
 */
package app.ui.data;

/**
 * The content server's picture (DP) categories.
 */
public class CategoryIds {
    public static final int love = 101;
    public static final int jokes = 102;
    public static final int shayari = 103;
    public static final int status = 104;
    public static final int friendship = 105;
    public static final int sad = 106;
    public static final int goodMorning = 107;
    public static final int goodNight = 108;
    public static final int inspire = 109;
    public static final int quotes = 110;
    public static final int birthday = 111;
    public static final int funny = 112;
    public static final int sports = 113;
    public static final int bollywood = 114;
}
