package unnamed;

public final class ListBuilder extends x0r {
		public ListBuilder() {
			super(4);
		}

		public final ListBuilder add(Object value) {
			super.a(value);
			return this;
		}

		public final hvr build() {
			this.c = true;
			return hvr.zzh(this.a, this.b);
		}
	}
