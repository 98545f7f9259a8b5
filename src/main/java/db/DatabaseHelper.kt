/*
 * Creates the word table the first time the database is created and fills it from a bundled text
 * file. Each non-blank line becomes one row, with its fields split on |. openDatabase must run
 * before database is read; it opens the file and creates it on first use.
 */
package db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fendavo.R
import config.Constants

/** The word list: hhWLDetails, filled from res/raw/wl_words.txt when the database is created. */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, "words.db", null, 1) {
    var database: SQLiteDatabase? = null

    fun openDatabase() {
        database = writableDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Column order is WLWord, then each LANGS name, then four extra columns; the fields in the
        // text file follow the same order.
        val columns = listOf("WLWord") + Constants.LANGS.map { it.lang } +
            listOf("Pynin", "RRegional", "JapaneseRegional", "HindiRegional")
        db.execSQL("CREATE TABLE hhWLDetails (" + columns.joinToString { "$it TEXT" } + ")")
        context.resources.openRawResource(R.raw.wl_words).bufferedReader().useLines { lines ->
            for (line in lines.filter { it.isNotBlank() }) {
                val row = ContentValues()
                // zip stops at the shorter list. A line with fewer fields leaves the last columns
                // null, and extra fields are dropped; for example, three fields fill WLWord,
                // English and German.
                columns.zip(line.split('|')).forEach { (column, value) -> row.put(column, value) }
                db.insert("hhWLDetails", null, row)
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
