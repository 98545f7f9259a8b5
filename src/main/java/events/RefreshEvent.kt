package events

/** Asks MainActivity to show its start screen again. */
class RefreshEvent
