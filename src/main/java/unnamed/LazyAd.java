/*
 * Holds an encoded image as bytes and decodes it only when a caller needs pixels, size or a
 * derived image, then forwards the call to the decoded Image2. Each decode is registered in the
 * AppController cache under cacheKey, so later loads reuse it while the cache still holds it.
 * retain() pins the decoded image in delegate and release() unpins it. Width and height are kept
 * after the first query.
 */
package unnamed;

public final class LazyAd extends Image2 {
    private boolean keepDelegate;
    private byte[] data;
    private Object cacheKey;
    private int width = -1; // cached; -1 until first queried
    private int height = -1;
    private boolean closed = false;

    private Image2 delegate;
    private boolean ready = false;

    public static LazyAd wrap(byte[] in) {
        // Rejected here because load() later reads data.length.
        if (in == null) throw new NullPointerException();

        return new LazyAd(in);
    }

    private LazyAd(byte[] in) {
        super(null);
        this.data = in;
    }

    private Image2 delegate() {
        if (this.delegate != null) {
            return this.delegate;

        } else {
            Image2 needed = load();
            // Only a retained wrapper keeps the decode; otherwise each call that misses the cache
            // decodes the bytes again.
            if (keepDelegate) this.delegate = needed;
            return needed;
        }
    }

    // Decodes the data, reusing a cached image if one is still available
    private Image2 load() {
        if (this.cacheKey != null) {
            // The cache can return null, and then the bytes are decoded afresh.
            Image2 cached = (Image2)AppController.getInstance().get(this.cacheKey);
            if (cached != null) {
                return cached;
            }
        }
        Image2 needed;

        try {
            needed = Image2.createImage(this.data, 0, this.data.length);
        } catch (Exception e) {
            e.printStackTrace();
            // Decode failure yields a 5 by 5 image, so callers still get an object.
            needed = Image2.createImage(5, 5, -1);
        }

        // The fallback image is cached as well, so bad bytes are not decoded again while the entry
        // survives.
        this.cacheKey = AppController.getInstance().put(needed);
        return needed;
    }

    public final Object getImage() {
        return delegate().getImage();
    }

    public final void retain() {
        this.keepDelegate = true;
        if (this.cacheKey != null) {
            // check cache
            this.delegate = (Image2)AppController.getInstance().get(this.cacheKey);
        }
    }

    public final void release() {
        if (this.delegate != null) {
            // The pinned image is put back if the cache dropped it, so a later load() can find it
            // once unpinned.
            if (this.cacheKey == null || AppController.getInstance().get(this.cacheKey) == null) {
                this.cacheKey = AppController.getInstance().put(this.delegate);
            }
        }
        this.keepDelegate = false;
    }

    public final Image2 subImage(int x, int y, int width, int height, boolean processAlpha) {
        return delegate().subImage(x, y, width, height, processAlpha);
    }

    public final Image2 applyInt(int code) {
        return delegate().applyInt(code);
    }

    public final Image2 applyByte(byte code, int phrase) {
        return delegate().applyByte(code, phrase);
    }

    public final Graphics getParent() {
        return null;
    }

    public final int getWidth() {
        // Because the check is >= 0, a zero width is also cached.
        if (this.width >= 0) return this.width;

        this.width = delegate().getWidth();
        return this.width;
    }

    public final int getHeight() {
        if (this.height >= 0) return this.height;

        this.height = delegate().getHeight();
        return this.height;
    }


    protected final void render(Graphics IMAGE_BACKGROUND, Object data, int x, int y) {
        delegate().render(IMAGE_BACKGROUND, data, x, y);
    }
    final void copyPixels(int[] pixels, int start, int scan, int offX,int  offY, int id) {
        delegate().copyPixels(pixels, start, scan, offX, offY, id);
    }

    // forwards

    public final Image2 seek(int index) {
        return delegate().seek(index);
    }

    public final Image2 crop(int len) {
        return delegate().crop(len);
    }

    public final Image2 window(int offset, int length) {
        return delegate().window(offset, length);
    }

    public final void adjust(int arraylen, int count) {
        delegate().adjust(arraylen, count);
    }

    public final boolean isClosed() {
        return false;
    }

    public final boolean isReady() {
        // This is refreshed on every call.
        this.ready = delegate().isReady();
        return this.ready;
    }
}
