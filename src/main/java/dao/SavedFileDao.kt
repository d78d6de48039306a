package dao

/** Table `savedFileInsideDB`; the app runs no query on it yet. */
interface SavedFileDao
