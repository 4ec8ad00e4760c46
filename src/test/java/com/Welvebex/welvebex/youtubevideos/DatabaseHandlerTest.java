package com.Welvebex.welvebex.youtubevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Welvebex.welvebex.youtubevideos.DBHelper.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void existsByIdLooksOnlyInItsOwnTable() {
        db.addFavourite("img", "name", "desc", "fav");
        db.addWatchLater("img", "name", "desc", "later");
        assertTrue(db.isFavourite("fav"));
        assertFalse(db.isFavourite("later"));
        assertTrue(db.isWatchLater("later"));
        assertFalse(db.isWatchLater("fav"));
    }

    @Test
    public void deleteByIdRemovesEveryRowWithThatIdAndNoOther() {
        db.addFavourite("img", "twice", "desc", "a");
        db.addFavourite("img", "twice", "desc", "a");
        db.addFavourite("img", "other", "desc", "b");
        assertEquals(2, db.deleteFavourite("a"));
        assertEquals(0, db.deleteFavourite("a"));
        assertEquals("b", db.getAllFavourite().get(0).getVideoid());
        assertEquals(1, db.getAllFavourite().size());

        db.addWatchLater("img", "one", "desc", "a");
        db.addWatchLater("img", "other", "desc", "b");
        db.deleteWatchLater("a");
        assertFalse(db.isWatchLater("a"));
        assertTrue(db.isWatchLater("b"));
    }
}
