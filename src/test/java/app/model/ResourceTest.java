package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ResourceTest {
    @Test
    public void carriesWhatItIsGiven() {
        Resource.Loading loading = new Resource.Loading("Downloading...");
        assertEquals("Downloading...", loading.message);
        assertEquals(-1, loading.progress);
        assertEquals(new Resource.Loading("x", 40), new Resource.Loading("x", 40));
        assertNotEquals(new Resource.Loading("x", 40), new Resource.Loading("x", 41));

        Resource.Success<String> success = new Resource.Success<>("/tmp/list.m3u");
        assertEquals("/tmp/list.m3u", success.data);

        Exception failure = new Exception("File not found");
        assertSame(failure, new Resource.Error(failure).exception);
        assertEquals(new Resource.Error(failure), new Resource.Error(failure));
    }
}
