package org.melsatra.badadam.steps;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import org.melsatra.badadam.Given;
import org.melsatra.badadam.Then;
import org.melsatra.badadam.When;
import org.junit.After;
import org.junit.Before;

/**
 * The known types of step annotations.
 */
public enum StepType {

	/**
	 * Type for {@link Given}.
	 */
	GIVEN(Given.class) {
		@Override
		public String valueFrom(Annotation annot) {
			return ((Given) annot).value();
		}
	},
	/**
	 * Type for {@link When}.
	 */
	WHEN(When.class) {
		@Override
		public String valueFrom(Annotation annot) {
			return ((When) annot).value();
		}
	},
	/**
	 * Type for {@link Then}.
	 */
	THEN(Then.class) {
		@Override
		public String valueFrom(Annotation annot) {
			return ((Then) annot).value();
		}
	},
	/**
	 * Type for {@link Before}.
	 */
	BEFORE(Before.class),
	/**
	 * Type for {@link After}.
	 */
	AFTER(After.class);

	private final Class<? extends Annotation> annotationType;

	StepType(Class<? extends Annotation> annot) {
		this.annotationType = annot;
	}

	/**
	 * Query for the associated annotation type from this type.
	 * 
	 * @return The annotation type; never <code>null</code>.
	 */
	public Class<? extends Annotation> getAnnotation() {
		return annotationType;
	}

	/**
	 * Accesses the value of the annotation. With this method we can use it on
	 * any annotation.
	 * 
	 * @param annotation
	 *            The value is read from this annotation.
	 * @return The value of the string expression.
	 */
	public String valueFrom(Annotation annotation) {
		return ""; // not universally supported
	}

	/**
	 * Parses the type of an annotation object.
	 * 
	 * @param annotation
	 *            Gets the type of this annotation object.
	 * @return The step type of the annotation object.
	 */
	public static StepType valueOf(Annotation annotation) {
		return valueOf(annotation.annotationType());
	}

	/**
	 * Parses the type of an annotation type.
	 * 
	 * @param annotation
	 *            Gets the type of this annotation type.
	 * @return The step type of the annotation type.
	 */
	public static StepType valueOf(Class<? extends Annotation> annotation) {
		for (StepType stepType : values()) {
			if (isSameType(stepType, annotation)) {
				return stepType;
			}
		}
		throw new EnumConstantNotPresentException(StepType.class, annotation.getName());
	}

	private static boolean isSameType(StepType stepType, Class<? extends Annotation> annotation) {
		return stepType.annotationType == annotation;
	}

	/**
	 * Parses the type of an annotation name. If you have the annotation class,
	 * use {@link #valueOf(Class)} for type safety. If only have the simple name
	 * of an annotation, use this method.
	 * 
	 * @param name
	 *            The name of an annotation.
	 * @return The step type of the annotation, or <code>null</code> if there is
	 *         no matching annotation type.
	 */
	public static StepType valueOfAnnotationName(String name) {
		for (StepType stepType : Arrays.asList(GIVEN, WHEN, THEN)) {
			if (stepType.getAnnotation().getSimpleName().equals(name)) {
				return stepType;
			}
		}
		return null;
	}

}
