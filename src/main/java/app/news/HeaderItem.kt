package app.news

/**
 * The row at the end of a paged list while its next page loads.
 */
class HeaderItem
