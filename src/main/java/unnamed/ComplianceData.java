/*
 * Holds a privacy context and a product id origin, compares and hashes them field by field, and is
 * created by a builder that collects the two values. Either field may be null, and equals and
 * hashCode both handle null explicitly.
 */
package unnamed;

public final class ComplianceData extends ComplianceInfo {

    public final PrivacyContext privacyContext;
    public final ProductIdOrigin productIdOrigin;

    @Override
    public PrivacyContext getPrivacyContext() {
        return this.privacyContext;
    }

    @Override
    public ProductIdOrigin getProductIdOrigin() {
        return this.productIdOrigin;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any ComplianceInfo, not only ComplianceData, comparing through its getters and
        // treating two null fields as equal.
        return o == this
                || o instanceof ComplianceInfo
                && (privacyContext == null
                ? ((ComplianceInfo) o).getPrivacyContext() == null
                : privacyContext.equals(((ComplianceInfo) o).getPrivacyContext()))
                && (productIdOrigin == null
                ? ((ComplianceInfo) o).getProductIdOrigin() == null
                : productIdOrigin.equals(((ComplianceInfo) o).getProductIdOrigin()));
    }

    @Override
    public int hashCode() {
        // Mixes both field hashes with the 1000003 multiplier; a null field adds 0, and swapping
        // the two values changes the result.
        int h = 1000003;
        h ^= privacyContext == null ? 0 : privacyContext.hashCode();
        h *= 1000003;
        h ^= productIdOrigin == null ? 0 : productIdOrigin.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ComplianceData{"
                + "privacyContext=" + privacyContext + ", "
                + "productIdOrigin=" + productIdOrigin
                + "}";
    }

    public ComplianceData(final PrivacyContext privacyContext, final ProductIdOrigin productIdOrigin

    ) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;

    }

    /**
     * Fields start null, so build() with no setters gives both fields null; each build() makes a
     * new object from the current values.
     */
    public static final class ComplianceDataBuilder extends ComplianceInfo.ComplianceInfoBuilder {

        public PrivacyContext privacyContext;
        public ProductIdOrigin productIdOrigin;

        /**
         * Returns this builder so calls can be chained.
         */
        @Override
        public ComplianceInfoBuilder setPrivacyContext(final PrivacyContext privacyContext) {
            this.privacyContext = privacyContext;
            return this;
        }

        @Override
        public ComplianceInfoBuilder setProductIdOrigin(final ProductIdOrigin productIdOrigin) {
            this.productIdOrigin = productIdOrigin;
            return this;
        }

        @Override
        public ComplianceInfo build() {
            return new ComplianceData(this.privacyContext,
                    this.productIdOrigin
            );
        }

    }

}
